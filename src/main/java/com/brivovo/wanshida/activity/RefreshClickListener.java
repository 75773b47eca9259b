package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Despite the name, a click logs the user out.
 */
final class RefreshClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	RefreshClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.logout();
	}
}
