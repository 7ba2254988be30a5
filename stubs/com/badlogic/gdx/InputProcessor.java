/*
 * Stand-in for libGDX's InputProcessor, as the old libGDX that this game was written for had it
 * (touchMoved and scrolled(int)). Input hands it the touches on the game view.
 */
package com.badlogic.gdx;

public interface InputProcessor {
	boolean keyDown(int keycode);

	boolean keyUp(int keycode);

	boolean keyTyped(char character);

	boolean touchDown(int screenX, int screenY, int pointer, int button);

	boolean touchUp(int screenX, int screenY, int pointer, int button);

	boolean touchDragged(int screenX, int screenY, int pointer);

	boolean touchMoved(int screenX, int screenY);

	boolean scrolled(int amount);
}
