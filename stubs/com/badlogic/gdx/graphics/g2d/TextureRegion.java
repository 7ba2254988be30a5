/*
 * Stand-in for libGDX's TextureRegion: a rectangle of a texture, in pixels from its top left.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

import java.awt.image.BufferedImage;

public class TextureRegion {
	private final Texture texture;
	private final int x, y, width, height;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
		this(region.texture, region.x + x, region.y + y, width, height);
	}

	public int getRegionWidth() {
		return width;
	}

	public int getRegionHeight() {
		return height;
	}

	/**
	 * libGDX's TextureRegion has no such method; here the region is cut out of its page's
	 * BufferedImage.
	 */
	BufferedImage image() {
		return texture.getImage().getSubimage(x, y, width, height);
	}
}
