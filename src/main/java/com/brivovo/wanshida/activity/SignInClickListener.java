/*
 * Starts a new SignInTask for the fragment on every click, so repeated taps start separate
 * requests.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class SignInClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	SignInClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		new SignInTask(this.fragment).execute(new String[0]);
	}
}
