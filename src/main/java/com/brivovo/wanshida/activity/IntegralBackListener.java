/*
 * Back button on the integral detail screen; it finishes the activity through its self reference
 * and sends no broadcast.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class IntegralBackListener implements OnClickListener {
	final IntegralDetailActivity activity;

	IntegralBackListener(
			final IntegralDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.self.finish();
	}
}
