/*
 * Opens MyselfInfoActivity from the fragment's host activity with request code 2, so the fragment
 * can react when the profile screen returns.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class MyselfInfoClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	MyselfInfoClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, MyselfInfoActivity.class);
		this.fragment.startActivityForResult(intent, 2);
	}
}
