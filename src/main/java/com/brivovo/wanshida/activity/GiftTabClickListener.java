/*
 * Opens a web page through WebPageLauncher.openWebPage from the gift fragment's host activity,
 * passing the fixed page code 7.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.wanshida.tools.WebPageLauncher;

final class GiftTabClickListener implements OnClickListener {
	final GiftFragment fragment;

	GiftTabClickListener(
			final GiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		WebPageLauncher.openWebPage(fragment.hostActivity, 7);
	}
}
