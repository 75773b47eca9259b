/*
 * Opens a tapped product picture full screen. If the view still shows the default icon, it only
 * logs an error.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.FullScreenImageActivity;

final class ProductImageClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;
	private final ImageView imageView;

	ProductImageClickListener(ProductDetailActivity productdetailactivity,
			ImageView imageview) {
		activity = productdetailactivity;
		imageView = imageview;
	}

	@Override
	public final void onClick(View view) {
		if (AppUtils.isDefaultIcon(activity.self, imageView))
			DebugLog.logError(activity.tag, "图片不存在");
		else {
			Intent intent = new Intent(activity.self,
					FullScreenImageActivity.class);
			// The view's tag must hold the picture path, since its toString is sent as imagePath.
			intent.putExtra("imagePath", imageView.getTag().toString());
			activity.startActivity(intent);
		}
	}
}
