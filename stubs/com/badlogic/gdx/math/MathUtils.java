/*
 * Stand-in for libGDX's MathUtils.
 */
package com.badlogic.gdx.math;

public class MathUtils {
	public static int nextPowerOfTwo(int value) {
		// Negative values give 1 here; libGDX gives 0.
		return value <= 1 ? 1 : Integer.highestOneBit(value - 1) << 1;
	}
}
