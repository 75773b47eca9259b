/*
 * Posted to the loader's handler so that the callback runs on that thread with a downloaded
 * drawable.
 */
package com.brivovo.wanshida.custom;

import android.graphics.drawable.Drawable;

final class DrawableCallbackRunnable implements Runnable {

	final DrawableLoadTask task;
	private final ImageCallback callback;
	private final Drawable drawable;

	DrawableCallbackRunnable(DrawableLoadTask loadTask,
			ImageCallback imageCallback, Drawable drawable) {
		this.task = loadTask;
		this.callback = imageCallback;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		callback.onLoaded(drawable);
	}
}
