/*
 * Stand-in for libGDX's TextureLoader: kept by the AssetManager with the resolver it was given.
 */
package com.badlogic.gdx.assets.loaders;

public class TextureLoader {
	private final FileHandleResolver resolver;

	public TextureLoader(FileHandleResolver resolver) {
		this.resolver = resolver;
	}
}
