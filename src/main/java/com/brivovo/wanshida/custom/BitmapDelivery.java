package com.brivovo.wanshida.custom;

import android.graphics.Bitmap;

/**
 * Runs on the handler thread and hands the decoded bitmap to its callback.
 */
final class BitmapDelivery implements Runnable {

	/**
	 * Reference to the decode that produced the bitmap; run does not use it.
	 */
	final LocalDecodeTask task;
	private final BitmapCallback callback;
	private final Bitmap bitmap;

	BitmapDelivery(LocalDecodeTask decodeTask, BitmapCallback callback, Bitmap bitmap) {
		this.task = decodeTask;
		this.callback = callback;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		// Runs on the handler thread, so the callback may touch views.
		callback.onLoaded(bitmap);
	}
}
