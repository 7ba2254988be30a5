/*
 * Stand-in for libGDX (com.badlogic.gdx), written from the calls this game makes: the engine's
 * globals, which AndroidApplication.initializeForView sets.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public class Gdx {
	public static Graphics graphics;
	public static Audio audio;
	public static Input input;
	public static Files files;
	public static GL10 gl;
}
