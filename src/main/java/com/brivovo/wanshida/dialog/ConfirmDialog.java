/*
 * Two-button confirm dialog with a fixed title and fixed Yes/No labels; only the message and the
 * two callbacks vary.
 */
package com.brivovo.wanshida.dialog;

import com.brivovo.wanshida.custom.BaseActivity;

/**
 * Confirm Dialog
 */
public class ConfirmDialog extends BaseDialog {
    public static final String TAG = ConfirmDialog.class.getSimpleName();
    private String message = null;
    private ConfirmCallback confirmCallback = null;
    private CancelCallback cancelCallback = null;

    public ConfirmDialog(BaseActivity activity, String message, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
        super(activity);
        this.message = message;
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public final void show() {
        // Type 2 gives two buttons. Either callback may be null; for example, createConfirmDialog
        // passes a null cancel callback, so pressing No only closes the dialog.
        this.showDialog("提示", this.message, 2, "确定", "取消", this.confirmCallback, this.cancelCallback);
    }
}
