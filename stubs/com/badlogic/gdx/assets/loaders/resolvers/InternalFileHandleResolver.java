/*
 * Stand-in for libGDX's InternalFileHandleResolver.
 */
package com.badlogic.gdx.assets.loaders.resolvers;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/**
 * Has no resolve method, unlike libGDX, where it returns Gdx.files.internal of the name.
 */
public class InternalFileHandleResolver implements FileHandleResolver {
}
