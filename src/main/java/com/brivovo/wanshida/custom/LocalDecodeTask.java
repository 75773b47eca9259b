/*
 * Decodes a local image file on a pool thread, shrinking it to about screen size. It then caches
 * the bitmap by path and posts it to the loader's handler for the callback.
 */
package com.brivovo.wanshida.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;

final class LocalDecodeTask implements Runnable {

	final LocalImageLoader owner;
	private final String path;
	private final int sampleSize;
	private final BitmapCallback callback;

	LocalDecodeTask(LocalImageLoader loader, String path, int sampleSize,
			BitmapCallback callback) {
		this.owner = loader;
		this.path = path;
		this.sampleSize = sampleSize;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// The first decode reads only the dimensions and allocates no pixels.
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opt);
			int picWidth = opt.outWidth;
			int picHeight = opt.outHeight;
			int mSampleSize = sampleSize;
			opt.inSampleSize = mSampleSize;
			// The longer side decides the scale, and integer division rounds it down. For example,
			// a 3000-wide image on a 1080-wide screen with a sample of 2 gives 2*(3000/1080) = 2*2
			// = 4, while a 1600-wide image leaves the given sample unchanged.
			if (picWidth > picHeight) {
				if (picWidth > AppUtils.screenWidth) {
					mSampleSize *= picWidth / AppUtils.screenWidth;
					opt.inSampleSize = mSampleSize;
				}
			} else if (picHeight > AppUtils.screenHeight) {
				mSampleSize *= picHeight / AppUtils.screenHeight;
				opt.inSampleSize = mSampleSize;
			}
			DebugLog.logVerbose(owner.TAG, "opt.inSampleSize:"
					+ opt.inSampleSize);

			opt.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
			// A null bitmap from a failed decode is still cached and posted.
			owner.cache.put(path, new SoftReference(bitmap));
			owner.handler
					.post(new BitmapDelivery(this, callback, bitmap));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
