package com.brivovo.wanshida.custom;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brivovo.tianxile.R;

/**
 * Sets the decoded bitmap on the view if it is still tagged with the path, or default_icon if the
 * bitmap is null.
 */
final class ImageViewBitmapCallback implements BitmapCallback {

	final LocalImageLoader owner;
	private final ImageView view;
	private final String path;

	ImageViewBitmapCallback(LocalImageLoader loader, ImageView imageView, String path) {
		this.owner = loader;
		this.view = imageView;
		this.path = path;
	}

	@Override
	public final void onLoaded(Bitmap bitmap) {
		// A reused row may have been tagged with another path during decoding. The result is then
		// dropped so the wrong image is not shown.
		if (view.getTag() != null && view.getTag().equals(path)) {
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else {
				view.setImageResource(R.drawable.default_icon);
			}
		}
	}
}
