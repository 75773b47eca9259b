/*
 * Opens RegistActivity from the login screen, started for a result with request code 1, which
 * differs from the code 2 used for password recovery.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class RegisterClickListener implements OnClickListener {
	final LoginActivity activity;

	RegisterClickListener(
			final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity, RegistActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
