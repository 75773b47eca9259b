/*
 * Closes the cancel dialog first and then starts a CancelOrderTask, which shows its own loading
 * dialog while the cancel request runs.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class ConfirmCancelClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	ConfirmCancelClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.cancelDialog.cancel();
		new CancelOrderTask(this.activity).execute(new String[0]);
	}
}
