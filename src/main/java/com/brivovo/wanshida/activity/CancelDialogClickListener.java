/*
 * Dismisses the order detail activity's cancel dialog through cancel() and leaves the order
 * untouched.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	CancelDialogClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.cancelDialog.cancel();
	}
}
