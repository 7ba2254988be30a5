/*
 * Stand-in for libGDX's AndroidApplicationConfiguration. The stand-in has no GL and no sensors,
 * so both settings are only kept.
 */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useGL20;
	public boolean useAccelerometer;
}
