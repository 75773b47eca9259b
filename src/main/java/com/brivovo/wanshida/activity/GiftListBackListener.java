/*
 * Back button for the gift list screen; clicking only finishes GiftListActivity.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class GiftListBackListener implements OnClickListener {
	final GiftListActivity activity;

	GiftListBackListener(
			final GiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
