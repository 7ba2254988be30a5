/*
 * Stand-in for libGDX's Texture: an image loaded from a file, held as a java.awt image for the
 * stand-in renderer. GL contexts are never lost here, so the asset manager that would reload
 * textures is only kept.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Texture {
	private static AssetManager assetManager;
	private BufferedImage image;

	public Texture(FileHandle file) {
		BufferedImage decoded;
		try (InputStream in = file.read()) {
			decoded = ImageIO.read(in);
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load file: " + file.name(), e);
		}
		if (decoded == null)
			throw new GdxRuntimeException("Couldn't load file: " + file.name());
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
