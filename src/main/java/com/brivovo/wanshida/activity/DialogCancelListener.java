/*
 * Closes the given AlertDialog when its button is clicked, taking no other action, so no order is
 * submitted from this path.
 */
package com.brivovo.wanshida.activity;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    DialogCancelListener(GiftBookActivity bookActivity, AlertDialog alertDialog) {
        super();
        activity = bookActivity;
        dialog = alertDialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.cancel();
        }
    final GiftBookActivity activity;
    private final AlertDialog dialog;
}
