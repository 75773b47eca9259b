/*
 * Closes the order list activity when clicked, calling finish() with no result set here.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class OrderListFinishClickListener implements View.OnClickListener {
	final OrderListActivity activity;

	OrderListFinishClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
