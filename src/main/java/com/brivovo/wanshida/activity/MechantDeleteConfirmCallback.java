/*
 * Runs when the long-press dialog is confirmed. It removes the merchant at the pressed position
 * from the activity's in-memory list and refreshes the adapter.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.dialog.ConfirmCallback;

final class MechantDeleteConfirmCallback implements ConfirmCallback {
	private final int position;
	final MechantItemLongClickListener longClickListener;
	
	MechantDeleteConfirmCallback(MechantItemLongClickListener longClickListener, int position) {
		this.longClickListener = longClickListener;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		longClickListener.mechantActivity.merchants.remove(position);
		longClickListener.mechantActivity.adapter.notifyDataSetChanged();
		// Once the last merchant is removed, the list view shows the no_data background in place
		// of rows.
		if(longClickListener.mechantActivity.merchants.size() == 0) {
			longClickListener.mechantActivity.merchantList.setBackgroundResource(R.drawable.no_data);
		}
	}
}
