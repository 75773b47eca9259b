/*
 * Opens IntegralDetailActivity for a result with request code 1, the same code used for the
 * membership card and all-orders launches.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class IntegralDetailResultClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	IntegralDetailResultClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, IntegralDetailActivity.class);
		this.fragment.startActivityForResult(intent, 1);
	}
}
