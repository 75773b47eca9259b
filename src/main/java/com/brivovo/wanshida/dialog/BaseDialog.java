/*
 * Builds and shows the app's shared popup from the common_dialog layout for the dialog subclasses.
 * Each subclass stores its own texts and callbacks and passes them to showDialog from its show
 * method. showDialog fills in the title and message, picks a one-button or two-button layout, and
 * then attaches listeners. Each listener closes the dialog first and then runs its callback if
 * there is one.
 */
package com.brivovo.wanshida.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.BaseActivity;

/**
 * Only the host activity is kept here. A new Dialog is built on every showDialog call, so showing
 * the same object twice opens two popups.
 */
public abstract class BaseDialog {
    /** Host activity */
    private BaseActivity activity = null;

    /**
     * Constructor
     * @param activity host activity
     */
    public BaseDialog(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Public dialog display method
     */
    public abstract void show();

    /**
     * Show dialog
     * @param title title
     * @param message content
     * @param dialogType dialog type
     * @param yesButtonText button text for Yes
     * @param noButtonText button text for No
     * @param confirmCallback callback for Yes
     * @param cancelCallback callback for No
     */
    protected final void showDialog
            (String title, String message,
             int dialogType, final String yesButtonText, final String noButtonText,
             final ConfirmCallback confirmCallback, final CancelCallback cancelCallback) {
        // Nothing is built or shown while the host activity is finishing, so a request that
        // returns late does not open a popup on a screen that is closing.
        if (!activity.isFinishing()) {
            // Import dialog layout to view
            final View view = LayoutInflater.from(activity).inflate(R.layout.common_dialog, null);
            TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
            TextView dialogMessage = (TextView) view.findViewById(R.id.dialog_message);
            Button dialogCancel = (Button) view.findViewById(R.id.dialog_cancel);
            Button dialogSure = (Button) view.findViewById(R.id.dialog_sure);
            TextView line1 = (TextView) view.findViewById(R.id.dialog_line1);
            TextView line2 = (TextView) view.findViewById(R.id.dialog_line2);
            TextView line3 = (TextView) view.findViewById(R.id.dialog_line3);
            // The inflated view becomes the whole content of a Dialog that uses the blank_dialog
            // style, so the layout draws the frame itself.
            final Dialog dialog = new Dialog(activity, R.style.blank_dialog);
            // Set view
            dialog.setContentView(view);
            // Setup title
            if (title != null) {
                dialogTitle.setText(title);
                line1.setVisibility(View.GONE);
            } else {
                dialogTitle.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
            // Setup message
            if (message != null) {
                dialogMessage.setText(message);
                line2.setVisibility(View.GONE);
            } else {
                dialogMessage.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
            // Process dialog type
            switch (dialogType) {
                case 1:
                    dialogSure.setVisibility(View.VISIBLE);
                    dialogCancel.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    // A null label keeps the button's default text from the layout.
                    if (yesButtonText != null) {
                        dialogSure.setText(yesButtonText);
                    }
                    // In the one-button case the confirm button gets DialogOkListener, which
                    // closes the dialog and then calls onConfirm if the callback is not null.
                    dialogSure.setOnClickListener(new DialogOkListener(this, dialog, confirmCallback));
                    dialog.show();
                    break;
                case 2:
                    dialogSure.setVisibility(View.VISIBLE);
                    dialogCancel.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    if (yesButtonText != null) {
                        dialogSure.setText(yesButtonText);
                    }
                    if (noButtonText != null) {
                        dialogCancel.setText(noButtonText);
                    }
                    // Both listeners dismiss the dialog before running their callback, so a null
                    // callback just closes the popup.
                    dialogSure.setOnClickListener(new DialogSureListener(this, dialog, confirmCallback));
                    dialogCancel.setOnClickListener(new DialogCancelListener(this, dialog, cancelCallback));
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
    }
}
