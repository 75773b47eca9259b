package com.brivovo.wanshida.dialog;

import com.brivovo.wanshida.custom.BaseActivity;

/**
 * Dialog factory implementation
 */
public final class DialogFactoryImpl implements DialogFactory {
    /**
     * Create dialog
     * No tag specified. Simply pop up the message
     * @param activity host activity
     * @param message content
     * @param confirmCallback callback
     * @return dialog
     */
    @Override
    public final BaseDialog createDialog(BaseActivity activity, String message, ConfirmCallback confirmCallback) {
        // Always a MessageDialog, which has no cancel callback.
        return new MessageDialog(activity, message, confirmCallback);
    }

    /**
     * Create dialog
     * @param tag type
     * @param activity host activity
     * @param message content
     * @param confirmCallback callback for Yes
     * @param cancelCallback callback for No
     * @return dialog
     */
    @Override
    public final BaseDialog createDialog(String tag, BaseActivity activity, String message, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
        BaseDialog dialog = null;
        // tag must not be null, or equals throws. An unknown tag returns null, so callers must
        // check the result before calling show().
        if (tag.equals(ActivateDialog.TAG)) {
            dialog = new ActivateDialog(activity, message, confirmCallback, cancelCallback);
        } else if (tag.equals(ConfirmDialog.TAG)) {
            dialog = new ConfirmDialog(activity, message, confirmCallback, cancelCallback);
        } else if (tag.equals("shareLogin")) {
            // "shareLogin" has no TAG constant and is matched literally here.
            dialog = new LoginDialog(activity, "提示", message, "登录", "不登录", confirmCallback, cancelCallback);
        }
        return dialog;
    }

    @Override
    public final BaseDialog createConfirmDialog(BaseActivity activity, String message, ConfirmCallback confirmCallback) {
        return new ConfirmDialog(activity, message, confirmCallback, null);
    }
}
