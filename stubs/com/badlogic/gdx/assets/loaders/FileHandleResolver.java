/*
 * Stand-in for libGDX's FileHandleResolver. Nothing is resolved through it in this game, so it
 * only names the type.
 */
package com.badlogic.gdx.assets.loaders;

public interface FileHandleResolver {
}
