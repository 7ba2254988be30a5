/*
 * Stand-in for libGDX's Android backend. initializeForView sets up the engine's globals and
 * returns the game view. Once the view has its size the listener runs on a render thread of its
 * own, like a GL thread: create() and resize(), then frame after frame the queued touches and
 * render(); pause() and resume() follow the activity, and dispose() ends it with the activity.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;

public class AndroidApplication extends Activity {
	private ApplicationListener listener;
	private Thread renderThread;
	private volatile boolean paused, destroyed;

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		View view = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				if (renderThread == null) {
					renderThread = new Thread(AndroidApplication.this::run, "GLThread");
					renderThread.start();
				}
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				Gdx.input.post(event);
				return true;
			}
		};
		Gdx.graphics = new Graphics(view);
		Gdx.input = new Input();
		Gdx.audio = new Audio();
		Gdx.files = new Files(this);
		Gdx.gl = new GL10();
		return view;
	}

	private void run() {
		listener.create();
		listener.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		boolean wasPaused = false;
		while (!destroyed) {
			if (paused != wasPaused) {
				wasPaused = paused;
				if (wasPaused)
					listener.pause();
				else
					listener.resume();
			}
			if (wasPaused) {
				pause(16);
				continue;
			}
			Gdx.input.processEvents();
			listener.render();
			Gdx.graphics.swap();
		}
		if (!wasPaused)
			listener.pause();
		listener.dispose();
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	protected void onPause() {
		paused = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		if (renderThread != null) {
			try {
				renderThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		super.onDestroy();
	}
}
