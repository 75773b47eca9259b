/*
 * On cancel, closes the registration screen, broadcasts fromRegistNotBindPhone and finishes the
 * static LoginActivity.instance.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;

import com.brivovo.wanshida.dialog.CancelCallback;

final class RegisterFailureCallback implements CancelCallback {
	
	final RegistActivity activity;
	
	RegisterFailureCallback(RegistActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onCancel() {
		activity.finish();
		activity.sendBroadcast(new Intent("fromRegistNotBindPhone"));
		LoginActivity.instance.finish();
	}
};
