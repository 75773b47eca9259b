/*
 * On click, starts a GiftOrderSubmitTask for the activity's giftId and then closes the dialog; the
 * task runs in the background, so the dialog closes before any order result arrives.
 */
package com.brivovo.wanshida.activity;

import android.app.AlertDialog;
import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {
    DialogConfirmListener(GiftBookActivity bookActivity, AlertDialog alertDialog) {
        super();
        activity = bookActivity;
        dialog = alertDialog;
    }
    @Override
    public final void onClick(View v) {
        new GiftOrderSubmitTask(activity).execute(new String[]{activity.giftId});
        dialog.cancel();
        }
    final GiftBookActivity activity;
    private final AlertDialog dialog;
}
