package com.brivovo.wanshida.dialog;

/**
 * Interface for canceling button
 * @fileName CancelCallback.java
 * @packageName com.brivovo.wanshida.dialog
 *
 */
public interface CancelCallback {
	/**
	 * Called after the cancel button has dismissed the dialog.
	 */
	void onCancel();
}
