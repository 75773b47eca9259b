/*
 * Opens BindPhone1 from the fragment's host activity with extra fromMyselfFragment=yes and request
 * code 3, so the fragment can tell this result from its other launches.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class BindPhoneClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	BindPhoneClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, BindPhone1.class);
		intent.putExtra("fromMyselfFragment", "yes");
		this.fragment.startActivityForResult(intent, 3);
	}
}
