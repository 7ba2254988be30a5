/*
 * Stand-in for libGDX's Audio: the device's speaker. These machines have nothing to play sound
 * on, so it keeps the names of the sounds it played, in order.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Audio {
	public final List<String> played = Collections.synchronizedList(new ArrayList<String>());

	public Sound newSound(FileHandle file) {
		return new Sound(this, file);
	}
}
