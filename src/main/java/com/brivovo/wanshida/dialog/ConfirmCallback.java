package com.brivovo.wanshida.dialog;

/**
 * Interface for confirmation button
 * @fileName ConfirmCallback.java
 * @packageName com.brivovo.wanshida.dialog
 *
 */
public interface ConfirmCallback {
	/**
	 * Called after the confirm button has dismissed the dialog.
	 */
	void onConfirm();
}
