/*
 * Click handler for the No button of a two-button BaseDialog. It closes the dialog and then runs
 * the cancel callback if one was given.
 */
package com.brivovo.wanshida.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final BaseDialog owner;
	private final Dialog dialog;
    private final CancelCallback cancelCallback;

	DialogCancelListener (BaseDialog owner, Dialog dialog, CancelCallback cancelCallback) {
		this.owner = owner;
		this.dialog = dialog;
		this.cancelCallback = cancelCallback;
	}
	@Override
	public final void onClick(View v) {
		// The dialog is closed before the callback runs, so it is gone even if the callback is
		// null or throws.
		dialog.dismiss();
		if (cancelCallback != null) {
			cancelCallback.onCancel();
		}
	}
}
