/*
 * Stand-in for Google Play services' ImageManager. Images cannot be fetched here, so every request
 * is answered, on the main thread, with its default image.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class ImageManager {
	public interface OnImageLoadedListener {
		void onImageLoaded(Uri uri, Drawable drawable);
	}

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());

	private ImageManager(Context context) {
		this.context = context;
	}

	public static ImageManager create(Context context) {
		return new ImageManager(context);
	}

	public void loadImage(final OnImageLoadedListener listener, final Uri uri, int defaultResId) {
		final Drawable drawable = context.getDrawable(defaultResId);
		main.post(() -> listener.onImageLoaded(uri, drawable));
	}
}
