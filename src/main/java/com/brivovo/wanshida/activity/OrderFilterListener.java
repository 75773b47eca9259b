/*
 * Keeps OrderListActivity's orderState, page and loaded orders in step with the selected filter
 * button.
 */
package com.brivovo.wanshida.activity;

import android.widget.CompoundButton;

import com.brivovo.tianxile.R;

/**
 * Radio-group listener that switches the order filter and pages the fetched orders again from the
 * first page.
 */
final class OrderFilterListener implements CompoundButton.OnCheckedChangeListener {
	final OrderListActivity activity;

	OrderFilterListener(OrderListActivity orderlistactivity) {
		activity = orderlistactivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean isChecked) {
		// Only the newly checked button acts, so the button being unchecked does not cause a
		// second reload.
		if (isChecked) {

			// An unknown button id leaves orderState unchanged, but the list is still cleared and
			// reloaded.
			switch (compoundbutton.getId()) {
			case R.id.order_radion1:
				activity.orderState = "all";
				break;
			case R.id.order_radion2:
				activity.orderState = "notcom";
				break;
			case R.id.order_radion3:
				activity.orderState = "fin";
			}
			
			OrderListActivity.clearOrderViews(activity);
			activity.listView.reset();
			
			// Paging restarts at 1 and old orders are dropped before loading, so results from the
			// previous filter are not kept.
			activity.page = 1;
			activity.currentOrders.clear();
			activity.loadOrders(activity.orderState,activity.page);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setSelection(0);
		}
	}
}
