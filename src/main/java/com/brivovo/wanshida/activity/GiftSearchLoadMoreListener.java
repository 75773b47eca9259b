/*
 * Load-more callback for gift search: while hasMore is true, it advances pageIndex and calls
 * searchGifts again for the next page.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.tools.SimpleCallback;

final class GiftSearchLoadMoreListener implements SimpleCallback {
	final GiftSearchActivity activity;

	GiftSearchLoadMoreListener(
			final GiftSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback() {
		if (activity.hasMore) {
			activity.pageIndex++;
			activity.searchGifts();
		}
	}
}
