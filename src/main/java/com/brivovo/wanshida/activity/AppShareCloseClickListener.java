/*
 * Closes the share screen on click by calling finish on the activity held in AppShareActivity's
 * self field.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class AppShareCloseClickListener implements View.OnClickListener {
	final AppShareActivity activity;
	
	AppShareCloseClickListener(AppShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.self.finish();
	}
}
