/*
 * Stand-in for libGDX's Sprite: a region with a position, a size, and a scale and rotation about
 * its centre.
 */
package com.badlogic.gdx.graphics.g2d;

public class Sprite extends TextureRegion {
	private float x, y, width, height, rotation;
	private float scale = 1;
	/**
	 * The origin stays at the region's centre here, because this stub has no setOrigin, unlike
	 * libGDX.
	 */
	private final float originX, originY;

	public Sprite(TextureRegion region) {
		super(region, 0, 0, region.getRegionWidth(), region.getRegionHeight());
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		originX = width / 2;
		originY = height / 2;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setBounds(float x, float y, float width, float height) {
		setPosition(x, y);
		this.width = width;
		this.height = height;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void draw(SpriteBatch batch) {
		draw(batch, 1);
	}

	public void draw(SpriteBatch batch, float alpha) {
		batch.draw(this, x, y, originX, originY, width, height, scale, rotation, alpha);
	}
}
