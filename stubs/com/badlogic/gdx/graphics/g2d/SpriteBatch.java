/*
 * Stand-in for libGDX's SpriteBatch: between begin() and end() it paints sprites and text into
 * the surface's back buffer (Gdx.graphics), through the projection the camera gives it and the
 * view's size, as GL would.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public class SpriteBatch {
	private final AffineTransform projection = new AffineTransform();
	private Graphics2D g;

	public void setProjectionMatrix(Matrix4 matrix) {
		projection.setTransform(matrix.transform);
	}

	public void begin() {
		g = Gdx.graphics.canvas();
	}

	public void end() {
		g.dispose();
		g = null;
	}

	public void dispose() {
	}

	/** From world coordinates to the surface's pixels (y down). */
	private AffineTransform toPixels() {
		double w = Gdx.graphics.getWidth() / 2.0, h = Gdx.graphics.getHeight() / 2.0;
		AffineTransform t = new AffineTransform(w, 0, 0, -h, w, h);
		t.concatenate(projection);
		return t;
	}

	void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scale, float rotation, float alpha) {
		AffineTransform t = toPixels();
		t.translate(x + originX, y + originY);
		t.rotate(Math.toRadians(rotation));
		t.scale(scale, scale);
		// the region's image runs top down, the world bottom up
		t.translate(-originX, height - originY);
		t.scale(width / region.getRegionWidth(), -height / region.getRegionHeight());
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0, Math.min(1, alpha))));
		g.drawImage(region.image(), t, null);
	}

	/** Draws text with its baseline starting at (x, y) in the world. */
	void drawText(Font font, String text, Color color, float x, float y) {
		AffineTransform t = toPixels();
		Point2D at = t.transform(new Point2D.Float(x, y), null);
		g.setComposite(AlphaComposite.SrcOver);
		g.setColor(color);
		g.setFont(font.deriveFont((float) (font.getSize2D() * Math.abs(t.getScaleY()))));
		g.drawString(text, (float) at.getX(), (float) at.getY());
		Gdx.graphics.drewText(text);
	}
}
