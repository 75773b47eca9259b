/*
 * Decodes an image that storage already holds, caches it by URL and posts the result to the
 * loader's handler for the callback.
 */
package com.brivovo.wanshida.custom;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

final class BitmapLoadTask implements Runnable {

	final ImageLoader owner;
	private final String url;
	private final ImageCallback callback;

	BitmapLoadTask(ImageLoader imageLoader, String imageUrl,
			ImageCallback imageCallback) {
		this.owner = imageLoader;
		this.url = imageUrl;
		callback = imageCallback;
	}

	@Override
	public final void run() {
		try {
			// Only chosen by loadDrawable when storage reports the file exists.
			Bitmap loadBitmap = owner.storage.loadBitmap(url);
			BitmapDrawable drawable = new BitmapDrawable(loadBitmap);
			// The soft reference lets memory pressure clear the entry; loadDrawable then treats it
			// as a miss and loads the image again.
			owner.drawableCache.put(url, new SoftReference(drawable));
			owner.handler.post(new BitmapCallbackRunnable(
					this, callback, drawable));
		} catch (Exception | OutOfMemoryError error) {
			// The callback still runs, with null, so the view gets its placeholder and a
			// loading dialog closes.
			owner.handler.post(new BitmapCallbackRunnable(this, callback, null));
		}
	}
}
