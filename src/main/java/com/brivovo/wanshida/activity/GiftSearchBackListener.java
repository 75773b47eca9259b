/*
 * Back button for the gift search screen; clicking finishes GiftSearchActivity and does nothing
 * else.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class GiftSearchBackListener implements OnClickListener {
	final GiftSearchActivity activity;

	GiftSearchBackListener(
			final GiftSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
