/*
 * Stand-in for libGDX's Sound: a clip loaded from its file. Playing it is recorded by the Audio
 * device; a disposed sound no longer plays, as on Android.
 */
package com.badlogic.gdx.audio;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.files.FileHandle;

public class Sound {
	private final Audio device;
	private final String name;
	private byte[] data;

	public Sound(Audio device, FileHandle file) {
		this.device = device;
		this.name = file.name();
		this.data = file.readBytes();
	}

	public long play(float volume) {
		if (data == null)
			return -1;
		device.played.add(name);
		return device.played.size();
	}

	/** A played clip is over at once here, so there is nothing left to stop. */
	public void stop() {
	}

	public void dispose() {
		data = null;
	}
}
