/*
 * Opens a tapped gift image in full screen, passing the URL that GiftImagePagerAdapter stored in
 * the view's tag as "imagePath".
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.FullScreenImageActivity;

final class ImageClickListener implements OnClickListener {
	private final ImageView image;
	final GiftImagePagerAdapter adapter;

	ImageClickListener(
			final GiftImagePagerAdapter adapter, final ImageView image) {
		this.adapter = adapter;
		this.image = image;
	}

	@Override
	public void onClick(final View v) {
		// While the view still shows the default icon, its image has not been replaced, so the
		// click is only logged and no viewer opens.
		if(AppUtils.isDefaultIcon(adapter.activity.activity, image))
			DebugLog.logError(adapter.activity.TAG, "dr==null");
		else {
			final Intent imageIntent = new Intent(adapter.activity.activity, FullScreenImageActivity.class);
			imageIntent.putExtra("imagePath", image.getTag().toString());
			adapter.activity.startActivity(imageIntent);
		}
	}
}
