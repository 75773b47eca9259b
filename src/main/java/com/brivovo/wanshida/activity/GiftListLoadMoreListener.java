/*
 * Load-more callback for the gift list: while activity.hasMore is set, it advances pageIndex by
 * one and requests that page; otherwise it only logs.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.tools.SimpleCallback;

final class GiftListLoadMoreListener implements SimpleCallback {
	final GiftListActivity activity;

	GiftListLoadMoreListener(
			final GiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallback() {
		DebugLog.logVerbose(activity.tag, "ListView...onLoadMore");
		if (activity.hasMore) {
			activity.pageIndex++;
			activity.requestPage();
		}
	}
}
