/*
 * Hands every click straight to the fragment's logout() and ignores the clicked view.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * A click logs the user out.
 */
final class LogoutClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	LogoutClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.logout();
	}
}
