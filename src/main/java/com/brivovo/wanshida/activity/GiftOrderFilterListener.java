/*
 * When one of three radio buttons becomes checked, switches the gift order filter to that button's
 * orderState and reloads the order list from page 1.
 */
package com.brivovo.wanshida.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.brivovo.tianxile.R;

final class GiftOrderFilterListener implements OnCheckedChangeListener {
	final GiftOrderListActivity activity;

	GiftOrderFilterListener(
			final GiftOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// This callback also fires when a button is unchecked; only the newly checked button
		// triggers a reload, so each switch loads just once.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.gift_order_radion1:
				activity.orderState = "all";
				break;
			case R.id.gift_order_radion2:
				activity.orderState = "notcom";
				break;
			case R.id.gift_order_radion3:
				activity.orderState = "fin";
				break;
			}
			activity.setRadioState();
			activity.listView.reset();
			activity.pageIndex = 1;
			// The list is reset and cleared before loading, so orders from the old filter never
			// mix with the new first page.
			activity.currentList.clear();
			activity.loadOrders(activity.orderState, activity.pageIndex);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setSelection(0);
		}
	}
}
