/*
 * Stand-in for libGDX's OrthographicCamera: a camera at (0, 0) that shows viewportWidth by
 * viewportHeight world units; combined is its projection.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class OrthographicCamera {
	public final Matrix4 combined = new Matrix4();

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		combined.transform.setToScale(2 / viewportWidth, 2 / viewportHeight);
	}
}
