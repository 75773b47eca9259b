/*
 * Starts BindWeiboActivity from the fragment's host activity with plain startActivity, so the
 * fragment gets no result back from that screen.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class BindWeiboClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	BindWeiboClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, BindWeiboActivity.class);
		this.fragment.startActivity(intent);
	}
}
