/*
 * Back button for the gift order list; clicking finishes GiftOrderListActivity and does nothing
 * else.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class GiftOrderBackListener implements OnClickListener {
	final GiftOrderListActivity activity;

	GiftOrderBackListener(
			final GiftOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
