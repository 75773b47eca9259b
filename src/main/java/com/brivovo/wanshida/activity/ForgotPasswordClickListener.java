/*
 * Opens the password recovery screen, GetBackPassword1, from the login screen and starts it for a
 * result with request code 2, which differs from the code 1 that RegisterClickListener uses.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ForgotPasswordClickListener implements OnClickListener {
	final LoginActivity activity;

	ForgotPasswordClickListener(
			final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity, GetBackPassword1.class);
		activity.startActivityForResult(intent, 2);
	}
}
