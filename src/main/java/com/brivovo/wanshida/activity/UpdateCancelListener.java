/*
 * Cancel button for the update dialog: it cancels WelcomeActivity's updateDialog without starting
 * any download.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class UpdateCancelListener implements View.OnClickListener {
    final WelcomeActivity activity;

    UpdateCancelListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateDialog.cancel();

    }

}
