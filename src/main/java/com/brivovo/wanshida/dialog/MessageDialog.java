package com.brivovo.wanshida.dialog;

import com.brivovo.wanshida.custom.BaseActivity;

/**
 * This is a simple pop-up message dialog
 */
public final class MessageDialog extends BaseDialog {
    /** Dialog message */
    private String message = null;
    /** Callback */
    private ConfirmCallback callback = null;

    /**
     * Constructor
     * @param activity host activity
     * @param message dialog content
     * @param callback dialog callback
     */
    public MessageDialog(BaseActivity activity, String message, ConfirmCallback callback) {
        super(activity);
        this.message = message;
        this.callback = callback;
    }

    /**
     * Dialog display method
     */
    @Override
    public final void show() {
        // Uses type 2, so a cancel button is shown. Since no cancel callback is passed, that
        // button only dismisses the dialog.
        this.showDialog("提示", this.message, 2, "确定", "取消", this.callback, null);
    }
}
