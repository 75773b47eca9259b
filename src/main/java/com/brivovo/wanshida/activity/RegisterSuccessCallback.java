/*
 * On confirm, starts BindPhone1 with request code 1 and broadcasts fromRegistBindPhone. It then
 * finishes both the registration screen and the static LoginActivity.instance.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;

import com.brivovo.wanshida.dialog.ConfirmCallback;

final class RegisterSuccessCallback implements ConfirmCallback {
	
	final RegistActivity activity;
	
	RegisterSuccessCallback(RegistActivity host) {
		this.activity = host;
	}
	
	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity, BindPhone1.class);
		activity.startActivityForResult(intent, 1);
		activity.sendBroadcast(new Intent("fromRegistBindPhone"));
		activity.finish();
		LoginActivity.instance.finish();
	}
};
