package com.brivovo.wanshida.dialog;

import com.brivovo.wanshida.custom.BaseActivity;

/**
 * Activate Dialog
 */
public class ActivateDialog extends BaseDialog {
    /**
     * The simple class name, which DialogFactoryImpl compares with its tag argument to choose this
     * dialog.
     */
    public static final String TAG = ActivateDialog.class.getSimpleName();
    /** Message */
    private String message = null;
    /** Callback for Yes */
    private ConfirmCallback confirmCallback = null;
    /** Callback for No */
    private CancelCallback cancelCallback = null;

    /**
     * Constructor
     * @param activity host activity
     * @param message content
     * @param confirmCallback callback for Yes
     * @param cancelCallback callback for No
     */
    public ActivateDialog(BaseActivity activity, String message, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
        super(activity);
        this.message = message;
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public final void show() {
        // Always a two-button dialog with a fixed title and labels. Null callbacks only make the
        // buttons close the dialog.
        this.showDialog("提示", this.message, 2, "现在激活", "稍后再说", this.confirmCallback, this.cancelCallback);
    }
}
