/*
 * Finishes the order detail activity on click; unlike a successful cancel, it sets no result code
 * here.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class OrderDetailFinishClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailFinishClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
