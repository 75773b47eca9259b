/*
 * Opens IntegralDetailActivity with plain startActivity, so unlike the request-code-1 launch of
 * the same screen, the fragment receives no result.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class IntegralDetailStartClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	IntegralDetailStartClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, IntegralDetailActivity.class);
		this.fragment.startActivity(intent);
	}
}
