/*
 * Back button on the leave-message screen; it finishes the Activity held in LeaveMessageActivity's
 * activity field.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class LeaveMessageBackListener implements OnClickListener {
	final LeaveMessageActivity activity;

	LeaveMessageBackListener(
			final LeaveMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.activity.finish();
	}
}
