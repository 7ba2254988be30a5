/*
 * Stand-in for libGDX's PixmapIO: PNG through javax.imageio, and CIM, a pixmap's width, height,
 * format and ARGB pixels, deflated.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

public class PixmapIO {
	public static void writeCIM(FileHandle file, Pixmap pixmap) {
		BufferedImage image = pixmap.getImage();
		try (DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(file.write(false)))) {
			out.writeInt(image.getWidth());
			out.writeInt(image.getHeight());
			// Writes the enum ordinal and one ARGB int per pixel here, while libGDX writes its
			// gdx2d format code and the pixmap's raw pixel bytes.
			out.writeInt(pixmap.getFormat().ordinal());
			for (int y = 0; y < image.getHeight(); y++)
				for (int x = 0; x < image.getWidth(); x++)
					out.writeInt(image.getRGB(x, y));
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't write CIM file: " + file.name(), e);
		}
	}

	public static void writePNG(FileHandle file, Pixmap pixmap) {
		try (OutputStream out = file.write(false)) {
			ImageIO.write(pixmap.getImage(), "png", out);
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't write PNG file: " + file.name(), e);
		}
	}
}
