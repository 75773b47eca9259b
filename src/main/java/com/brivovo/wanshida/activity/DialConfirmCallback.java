package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.net.Uri;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.dialog.ConfirmCallback;

/**
 * On confirm opens the dialer, prefilled only, with a tel: URI built from AppUtils.shopPhone.
 */
final class DialConfirmCallback implements ConfirmCallback {
	final MenuFragmentClickListener clickListener;
	
	DialConfirmCallback(MenuFragmentClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm() {
		Uri uri = Uri.parse("tel:" + AppUtils.shopPhone);
		// ACTION_DIAL shows the number without placing the call, so no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		clickListener.fragment.startActivity(intent);
	}
}
