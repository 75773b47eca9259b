/*
 * Launches BindWooAccountActivity on click, using the fragment's getActivity() rather than its
 * hostActivity field as the context, and requests no result.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class BindWooClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	BindWooClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.fragment.getActivity(), BindWooAccountActivity.class);
		this.fragment.startActivity(intent);
	}
}
