/*
 * Opens GiftSearchActivity from the gift fragment, starting it through the fragment for a result
 * with request code 1.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class GiftSearchOpenListener implements OnClickListener {
	final GiftFragment fragment;

	GiftSearchOpenListener(
			final GiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(fragment.hostActivity, GiftSearchActivity.class);
		fragment.startActivityForResult(intent, 1);
	}
}
