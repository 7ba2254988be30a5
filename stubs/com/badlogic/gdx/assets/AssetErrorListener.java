/*
 * Stand-in for libGDX's AssetErrorListener, as the old libGDX that this game was written for had
 * it.
 */
package com.badlogic.gdx.assets;

@SuppressWarnings("rawtypes")
public interface AssetErrorListener {
	void error(String fileName, Class type, Throwable throwable);
}
