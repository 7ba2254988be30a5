/*
 * Stand-in for libGDX's Texture: an image loaded from a file through a Pixmap, held as a java.awt
 * image for the stand-in renderer. GL contexts are never lost here, so the asset manager that
 * would reload textures is only kept.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

import java.awt.image.BufferedImage;

public class Texture {
	private static AssetManager assetManager;
	private BufferedImage image;

	public Texture(FileHandle file) {
		BufferedImage decoded = new Pixmap(file).getImage();
		// premultiplied pixels are what java.awt draws fastest
		image = new BufferedImage(decoded.getWidth(), decoded.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
		image.createGraphics().drawImage(decoded, 0, 0, null);
	}

	public static void setAssetManager(AssetManager manager) {
		assetManager = manager;
	}

	public BufferedImage getImage() {
		return image;
	}

	public void dispose() {
		image = null;
	}
}
