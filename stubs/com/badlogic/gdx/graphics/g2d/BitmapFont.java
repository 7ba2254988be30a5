/*
 * Stand-in for libGDX's BitmapFont. The game's .fnt files here are copies of a TrueType font
 * (DejaVu Sans), so the font is drawn with java.awt at a size of its own: 30 pixels, or 60 for a
 * file whose name holds "Big". Its measures follow setScale, as in libGDX.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BitmapFont {
	public static class TextBounds {
		public float width;
		public float height;
	}

	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
	private final Font font;
	private final float capHeight, lineHeight;
	private float scale = 1;
	private Color color = Color.WHITE;

	/**
	 * flip is ignored, so text is always laid out y-up; libGDX with flip true flips the glyphs for
	 * a y-down camera.
	 */
	public BitmapFont(FileHandle fontFile, boolean flip) {
		try (InputStream in = fontFile.read()) {
			font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(fontFile.name().contains("Big") ? 60f : 30f);
		} catch (IOException | FontFormatException e) {
			throw new GdxRuntimeException("Error loading font file: " + fontFile.name(), e);
		}
		capHeight = (float) font.createGlyphVector(CONTEXT, "H").getVisualBounds().getHeight();
		lineHeight = font.getLineMetrics("H", CONTEXT).getHeight();
	}

	private static float clamp(float value) {
		return Math.max(0, Math.min(1, value));
	}

	public void setColor(float r, float g, float b, float a) {
		color = new Color(clamp(r), clamp(g), clamp(b), clamp(a));
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScaleX() {
		return scale;
	}

	private Font scaled() {
		return font.deriveFont(font.getSize2D() * scale);
	}

	private float width(String line) {
		return (float) scaled().getStringBounds(line, CONTEXT).getWidth();
	}

	public TextBounds getBounds(CharSequence str) {
		TextBounds bounds = new TextBounds();
		bounds.width = width(str.toString());
		bounds.height = capHeight * scale;
		return bounds;
	}

	/**
	 * Splits on spaces only, so a newline in the text does not start a new line here, as it does
	 * in libGDX's wrapped text.
	 */
	private List<String> wrap(CharSequence str, float wrapWidth) {
		List<String> lines = new ArrayList<String>();
		String line = "";
		for (String word : str.toString().split(" ")) {
			if (!line.isEmpty() && width(line + " " + word) > wrapWidth) {
				lines.add(line);
				line = word;
			} else {
				line = line.isEmpty() ? word : line + " " + word;
			}
		}
		lines.add(line);
		return lines;
	}

	public TextBounds getWrappedBounds(CharSequence str, float wrapWidth) {
		TextBounds bounds = new TextBounds();
		List<String> lines = wrap(str, wrapWidth);
		for (String line : lines)
			bounds.width = Math.max(bounds.width, width(line));
		bounds.height = (capHeight + (lines.size() - 1) * lineHeight) * scale;
		return bounds;
	}

	/** y is the top of the text, as in libGDX. */
	public TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y) {
		batch.drawText(scaled(), str.toString(), color, x, y - capHeight * scale);
		return getBounds(str);
	}

	public TextBounds drawWrapped(SpriteBatch batch, CharSequence str, float x, float y, float wrapWidth) {
		List<String> lines = wrap(str, wrapWidth);
		for (int i = 0; i < lines.size(); i++)
			batch.drawText(scaled(), lines.get(i), color, x, y - capHeight * scale - i * lineHeight * scale);
		return getWrappedBounds(str, wrapWidth);
	}

	/**
	 * Frees nothing, where libGDX disposes the font's page textures.
	 */
	public void dispose() {
	}
}
