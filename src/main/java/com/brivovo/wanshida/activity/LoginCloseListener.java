/*
 * Close button on the login screen; it delegates to LoginActivity.finishWithBack instead of
 * calling finish directly.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginCloseListener implements OnClickListener {
	final LoginActivity activity;

	LoginCloseListener(
			final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finishWithBack();
	}
}
