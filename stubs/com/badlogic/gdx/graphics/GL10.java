/*
 * Stand-in for libGDX's GL10: the two calls the game makes, which clear the surface's back buffer.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;

public class GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;
	private Color clearColor = Color.BLACK;

	public void glClearColor(float red, float green, float blue, float alpha) {
		clearColor = new Color(red, green, blue, alpha);
	}

	public void glClear(int mask) {
		if ((mask & GL_COLOR_BUFFER_BIT) == 0)
			return;
		Graphics2D g = Gdx.graphics.canvas();
		g.setComposite(AlphaComposite.Src);
		g.setColor(clearColor);
		g.fillRect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		g.dispose();
	}
}
