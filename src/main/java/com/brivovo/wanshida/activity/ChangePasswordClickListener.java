/*
 * Opens ChangePasswordActivity from the fragment's host activity with request code 4, so the
 * fragment's result handling can tell its return from other screens.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class ChangePasswordClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	ChangePasswordClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, ChangePasswordActivity.class);
		this.fragment.startActivityForResult(intent, 4);
	}
}
