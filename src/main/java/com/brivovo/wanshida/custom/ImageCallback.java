/*
 * Receives a loaded drawable on the handler's thread; null means loading failed.
 */
package com.brivovo.wanshida.custom;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	public void onLoaded(Drawable imageDrawable);
}
