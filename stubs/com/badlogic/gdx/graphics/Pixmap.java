/*
 * Stand-in for libGDX's Pixmap: an image in memory, a java.awt image here.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Pixmap {
	public enum Format {
		RGB565, RGBA8888
	}

	private final Format format;
	private BufferedImage image;

	public Pixmap(FileHandle file) {
		try (InputStream in = file.read()) {
			image = ImageIO.read(in);
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load file: " + file.name(), e);
		}
		if (image == null)
			throw new GdxRuntimeException("Couldn't load file: " + file.name());
		// Every decoded file reports RGBA8888 here, whatever its pixels hold; libGDX gives the
		// decoded image's own format, such as RGB888 for an image without alpha.
		format = Format.RGBA8888;
	}

	public Pixmap(int width, int height, Format format) {
		this.format = format;
		image = new BufferedImage(width, height, format == Format.RGB565 ? BufferedImage.TYPE_USHORT_565_RGB
				: BufferedImage.TYPE_INT_ARGB);
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public Format getFormat() {
		return format;
	}

	public BufferedImage getImage() {
		return image;
	}

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcx, int srcy, int srcWidth, int srcHeight) {
		drawPixmap(pixmap, srcx, srcy, srcWidth, srcHeight, x, y, srcWidth, srcHeight);
	}

	public void drawPixmap(Pixmap pixmap, int srcx, int srcy, int srcWidth, int srcHeight, int dstx, int dsty,
			int dstWidth, int dstHeight) {
		Graphics2D g = image.createGraphics();
		g.drawImage(pixmap.image, dstx, dsty, dstx + dstWidth, dsty + dstHeight, srcx, srcy, srcx + srcWidth,
				srcy + srcHeight, null);
		g.dispose();
	}

	public void dispose() {
		image = null;
	}
}
