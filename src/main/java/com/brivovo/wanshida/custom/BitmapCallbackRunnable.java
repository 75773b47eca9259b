/*
 * Carries a finished bitmap drawable, possibly null, to the handler's thread and hands it to the
 * callback there.
 */
package com.brivovo.wanshida.custom;

import android.graphics.drawable.BitmapDrawable;

final class BitmapCallbackRunnable implements Runnable {

	/**
	 * Kept only as a link back to the task that posted this runnable.
	 */
	final BitmapLoadTask task;
	private final ImageCallback callback;
	private final BitmapDrawable bitmapDrawable;

	BitmapCallbackRunnable(BitmapLoadTask loadTask, ImageCallback imageCallback, BitmapDrawable bitmapDrawable) {
		this.task = loadTask;
		this.callback = imageCallback;
                this.bitmapDrawable = bitmapDrawable;
	}

	@Override
	public final void run() {
		callback.onLoaded(bitmapDrawable);
	}
}
