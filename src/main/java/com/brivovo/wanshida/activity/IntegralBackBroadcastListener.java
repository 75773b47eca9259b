/*
 * Back button on the integral detail screen: it first sends a broadcast with the action
 * "fromIntegralDetail" so registered receivers can react, then finishes the activity.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class IntegralBackBroadcastListener implements OnClickListener {
	final IntegralDetailActivity activity;

	IntegralBackBroadcastListener(
			final IntegralDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.sendBroadcast(new Intent("fromIntegralDetail"));
		activity.self.finish();
	}

}
