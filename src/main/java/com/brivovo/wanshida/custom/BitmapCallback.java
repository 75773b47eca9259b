package com.brivovo.wanshida.custom;

import android.graphics.Bitmap;

/**
 * Receives a locally decoded bitmap on the handler thread. The bitmap is null if decoding failed.
 */
interface BitmapCallback {
	/**
	 * Called on the handler thread with the decoded bitmap or null.
	 */
	void onLoaded(Bitmap bitmap);
}
