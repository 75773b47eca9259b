/*
 * Downloads an image by URL on a pool thread, caches it and posts it to the handler for the
 * callback.
 */
package com.brivovo.wanshida.custom;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

final class DrawableLoadTask implements Runnable {

	final ImageLoader owner;
	private final String url;
	private final ImageCallback callback;

	DrawableLoadTask(ImageLoader imageLoader, String imageUrl, ImageCallback imageCallback) {
		this.owner = imageLoader;
		this.url = imageUrl;
		callback = imageCallback;
	}

	@Override
	public final void run() {
		try {
			// A failed download returns null rather than throwing, so a null drawable is still
			// cached and delivered.
			Drawable drawable = ImageLoader
					.loadDrawableFromUrl(url);
			owner.drawableCache.put(url, new SoftReference(drawable));
			owner.handler.post(new DrawableCallbackRunnable(
					this, callback, drawable));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
