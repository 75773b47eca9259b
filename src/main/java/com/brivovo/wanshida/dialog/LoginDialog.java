package com.brivovo.wanshida.dialog;

import com.brivovo.wanshida.custom.BaseActivity;

/**
 * Login dialog
 * @fileName LoginDialog.java
 * @packageName com.brivovo.wanshida.dialog
 *
 */
public final class LoginDialog extends BaseDialog {
	/** The title */
	private String title = null;
	/** Dialog message */
	private String message = null;
	/** Dialog type, use 2-button dialog by default */
	private int type = 2;
	/** Yes button label text */
	private String confirmText = null;
	/** No button label text */
	private String cancelText = null;
	/** Confirm callback */
	private ConfirmCallback confirmCallback = null;
	/** Cancel callback */
	private CancelCallback cancelCallback = null;
	
	/**
	 * Constructor
	 */
	public LoginDialog (
			BaseActivity activity, String title, String message,
			String confirmText, String cancelText,
			ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
		super(activity);
		this.title = title;
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.confirmCallback = confirmCallback;
		this.cancelCallback = cancelCallback;
	}

	/**
	 * Dialog display method
	 */
	@Override
	public final void show() {
		// type is never changed, so this is always the two-button layout. A null title hides the
		// title view, and null texts keep the layout's labels.
		this.showDialog(title, message, type, confirmText, cancelText, confirmCallback, cancelCallback);
	}
}
