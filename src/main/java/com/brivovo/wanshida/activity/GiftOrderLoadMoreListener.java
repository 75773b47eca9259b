/*
 * Load-more callback for gift orders: if more pages exist, it advances pageIndex, loads the next
 * page for the current orderState, and refreshes the adapter.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.tools.SimpleCallback;

final class GiftOrderLoadMoreListener implements SimpleCallback {
	final GiftOrderListActivity activity;

	GiftOrderLoadMoreListener(
			final GiftOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallback() {
		if (activity.hasMore) {
			activity.pageIndex++;
			activity.loadOrders(activity.orderState, activity.pageIndex);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
