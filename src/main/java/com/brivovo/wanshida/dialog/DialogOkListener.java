/*
 * Click handler for the only button of a one-button BaseDialog. It closes the dialog and then
 * calls onConfirm when a callback was supplied.
 */
package com.brivovo.wanshida.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Listener for dialog confirm button
 * @fileName DialogOkListener.java
 * @packageName com.brivovo.wanshida.dialog
 *
 */
final class DialogOkListener implements View.OnClickListener {
	final BaseDialog owner;
	private final Dialog dialog;
	private final ConfirmCallback callback;
	
	DialogOkListener (BaseDialog owner, Dialog dialog, ConfirmCallback callback) {
		this.owner = owner;
		this.dialog = dialog;
		this.callback = callback;
	}
	@Override
	public final void onClick(View v) {
		// Dismissal happens first and does not depend on the callback, so a null callback still
		// closes the popup, and one that throws leaves the popup already closed.
		dialog.dismiss();
		if (callback != null) {
			callback.onConfirm();
		}
	}
}
