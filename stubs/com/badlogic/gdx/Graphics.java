/*
 * Stand-in for libGDX's Graphics on Android: the game view is the surface. Each frame is painted
 * into a java.awt image of the view's size (the back buffer); when the frame ends the buffers
 * swap, so the front buffer holds the last whole frame, with the texts drawn in it, and save()
 * writes it as a PNG.
 */
package com.badlogic.gdx;

import android.view.View;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class Graphics {
	private final View view;
	private BufferedImage back, front;
	private List<String> backTexts = new ArrayList<String>(), frontTexts = new ArrayList<String>();
	private long frameId;

	public Graphics(View view) {
		this.view = view;
	}

	public int getWidth() {
		return view.getWidth();
	}

	public int getHeight() {
		return view.getHeight();
	}

	public synchronized long getFrameId() {
		return frameId;
	}

	/** The back buffer, to paint the frame being rendered into. */
	public Graphics2D canvas() {
		if (back == null || back.getWidth() != getWidth() || back.getHeight() != getHeight())
			back = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g = back.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		return g;
	}

	public void drewText(String text) {
		backTexts.add(text);
	}

	/** Ends a frame. */
	public synchronized void swap() {
		BufferedImage image = front;
		front = back;
		back = image;
		List<String> texts = frontTexts;
		frontTexts = backTexts;
		backTexts = texts;
		backTexts.clear();
		frameId++;
	}

	public synchronized List<String> texts() {
		return new ArrayList<String>(frontTexts);
	}

	public synchronized void save(File png) throws IOException {
		ImageIO.write(front, "png", png);
	}
}
