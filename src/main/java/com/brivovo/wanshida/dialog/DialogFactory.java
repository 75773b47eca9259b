/*
 * Contract for building BaseDialog instances; the caller then shows the result by calling show.
 */
package com.brivovo.wanshida.dialog;

import com.brivovo.wanshida.custom.BaseActivity;

/**
 * Dialog factory
 */
public interface DialogFactory {
    BaseDialog createDialog(BaseActivity activity, String message, ConfirmCallback confirmCallback);

    /**
     * In DialogFactoryImpl the tag must be non-null, because tag.equals is called on it. A tag
     * that matches none of the known dialogs returns null.
     */
    BaseDialog createDialog(String tag, BaseActivity activity, String message, ConfirmCallback confirmCallback, CancelCallback cancelCallback);

    /**
     * Two-button confirm dialog; cancelling only closes it.
     */
    BaseDialog createConfirmDialog(BaseActivity activity, String message, ConfirmCallback confirmCallback);
}
