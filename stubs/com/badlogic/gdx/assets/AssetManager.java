/*
 * Stand-in for libGDX's AssetManager. The game only sets it up (a texture loader and an error
 * listener) and loads nothing through it, so it only keeps them until it is disposed.
 */
package com.badlogic.gdx.assets;

import com.badlogic.gdx.assets.loaders.TextureLoader;

import java.util.HashMap;
import java.util.Map;

public class AssetManager {
	private final Map<Class<?>, TextureLoader> loaders = new HashMap<Class<?>, TextureLoader>();
	private AssetErrorListener errorListener;

	public void setLoader(Class<?> type, TextureLoader loader) {
		loaders.put(type, loader);
	}

	public void setErrorListener(AssetErrorListener listener) {
		errorListener = listener;
	}

	public void dispose() {
		loaders.clear();
		errorListener = null;
	}
}
