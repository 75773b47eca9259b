/*
 * Opens LeaveMessageActivity on click, with the fragment's hostActivity as context. Unlike
 * LeaveMessageCallback, it adds no "fromPage" extra.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class LeaveMessageClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	LeaveMessageClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, LeaveMessageActivity.class);
		this.fragment.startActivity(intent);
	}
}
