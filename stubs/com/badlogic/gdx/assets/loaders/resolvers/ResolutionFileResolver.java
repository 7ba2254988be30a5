/*
 * Stand-in for libGDX's ResolutionFileResolver: keeps its base resolver and resolutions.
 */
package com.badlogic.gdx.assets.loaders.resolvers;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/**
 * Resolves nothing, unlike libGDX, which picks the descriptor that best fits the screen's size.
 */
public class ResolutionFileResolver implements FileHandleResolver {
	public static class Resolution {
		final int portraitWidth, portraitHeight;
		final String suffix;

		public Resolution(int portraitWidth, int portraitHeight, String suffix) {
			this.portraitWidth = portraitWidth;
			this.portraitHeight = portraitHeight;
			this.suffix = suffix;
		}
	}

	private final FileHandleResolver baseResolver;
	private final Resolution[] descriptors;

	public ResolutionFileResolver(FileHandleResolver baseResolver, Resolution... descriptors) {
		this.baseResolver = baseResolver;
		this.descriptors = descriptors;
	}
}
