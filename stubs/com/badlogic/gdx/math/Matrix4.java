/*
 * Stand-in for libGDX's Matrix4, as the camera hands it to the batch: a 2D projection from world
 * coordinates to normalized device coordinates (-1 to 1, y up).
 */
package com.badlogic.gdx.math;

import java.awt.geom.AffineTransform;

public class Matrix4 {
	public final AffineTransform transform = new AffineTransform();
}
