/*
 * Passes an onRoundClick position straight to the gift detail viewPager, selecting the page at
 * that position.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.tools.RoundClickListener;

final class PageSelectBridge implements RoundClickListener {
	final GiftDetailActivity activity;

	PageSelectBridge(
			final GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRoundClick(final int position) {
		activity.viewPager.setCurrentItem(position);
	}
}
