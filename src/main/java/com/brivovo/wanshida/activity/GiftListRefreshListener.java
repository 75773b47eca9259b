/*
 * Pull-to-refresh callback for the gift list: it marks the list as refreshing and resets pageIndex
 * to 1 before the request, so the reload starts from the first page.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.tools.NotifyCallback;

final class GiftListRefreshListener implements NotifyCallback {
	final GiftListActivity activity;

	GiftListRefreshListener(
			final GiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNotify() {
		DebugLog.logVerbose(activity.tag, "ListView...onRefresh");
		activity.markRefreshing();
		activity.pageIndex = 1;
		activity.requestPage();
	}
}
