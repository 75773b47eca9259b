/*
 * Routes the gift fragment's action button by fragment.exchangeStatus. Status 0 opens login, 2
 * opens account binding and 3 opens credit swaps, each started through the fragment with request
 * codes 1, 2 and 3. Any other status, such as 1, does nothing.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class GiftFragmentClickListener implements OnClickListener {
	final GiftFragment fragment;

	GiftFragmentClickListener(
			final GiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		if (fragment.exchangeStatus == 0) {
			final Intent intent = new Intent(fragment.hostActivity, LoginActivity.class);
			intent.putExtra("loginType", "fromGiftFragment");
			fragment.startActivityForResult(intent, 1);
		} else if (fragment.exchangeStatus == 2) {
			final Intent intent = new Intent(fragment.hostActivity, BindWooAccountActivity.class);
			fragment.startActivityForResult(intent, 2);
		} else if (fragment.exchangeStatus == 3) {
			final Intent intent = new Intent(fragment.hostActivity, CreditSwapsActivity.class);
			fragment.startActivityForResult(intent, 3);
		}
	}
}
