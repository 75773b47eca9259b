/*
 * On each load-more callback, while canGetMore is true, advances the activity's page counter and
 * loads that page for the current orderState.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.tools.SimpleCallback;

final class OrderListLoadMoreListener implements SimpleCallback {
	final OrderListActivity activity;

	OrderListLoadMoreListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallback() {
		if (this.activity.canGetMore) {
			this.activity.page++;
			this.activity.loadOrders(this.activity.orderState, this.activity.page);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
