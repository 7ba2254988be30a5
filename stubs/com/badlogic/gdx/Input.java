/*
 * Stand-in for libGDX's Input on Android: touches on the game view are queued on the main thread
 * and handed to the InputProcessor on the render thread before the next frame, as libGDX does.
 * No keys reach this stand-in, so the key settings change nothing.
 */
package com.badlogic.gdx;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class Input {
	private InputProcessor processor;
	private final List<MotionEvent> queue = new ArrayList<MotionEvent>();

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public void setCatchBackKey(boolean catchBack) {
	}

	public void setCatchMenuKey(boolean catchMenu) {
	}

	public void setOnscreenKeyboardVisible(boolean visible) {
	}

	public synchronized void post(MotionEvent event) {
		queue.add(MotionEvent.obtain(event));
	}

	/** Runs on the render thread, before each frame. */
	public void processEvents() {
		List<MotionEvent> events;
		synchronized (this) {
			events = new ArrayList<MotionEvent>(queue);
			queue.clear();
		}
		for (MotionEvent event : events) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (processor != null) {
				// All touches are pointer 0 and extra fingers are dropped; libGDX numbers each
				// finger.
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					processor.touchDown(x, y, 0, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					processor.touchDragged(x, y, 0);
					break;
				case MotionEvent.ACTION_UP:
					processor.touchUp(x, y, 0, 0);
					break;
				}
			}
			event.recycle();
		}
	}
}
