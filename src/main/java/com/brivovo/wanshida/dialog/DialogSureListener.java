/*
 * Click handler for the Yes button of a two-button BaseDialog. It closes the dialog first and then
 * calls onConfirm only when the callback is not null.
 */
package com.brivovo.wanshida.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogSureListener implements View.OnClickListener {
	final BaseDialog owner;
	private final Dialog dialog;
    private final ConfirmCallback callback;
    
	DialogSureListener (BaseDialog owner, Dialog dialog, ConfirmCallback callback) {
		this.owner = owner;
		this.dialog = dialog;
		this.callback = callback;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (callback != null) {
			callback.onConfirm();
		}
	}
}
