/*
 * Logs a verbose message and shows the order detail activity's cancel-confirmation dialog; this
 * listener sends no cancel request itself.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.DebugLog;

final class CancelOrderClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	CancelOrderClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DebugLog.logVerbose(this.activity.tag, "取消订单...");
		this.activity.showCancelDialog();
	}
}
