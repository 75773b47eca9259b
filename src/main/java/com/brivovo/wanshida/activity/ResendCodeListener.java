/*
 * Click handler for the resend button, installed when the countdown ends: it restarts the
 * 60-second countdown on BindPhone2 and then issues a new verification request through
 * startVerifyRequest.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class ResendCodeListener implements View.OnClickListener {
    final ResendCountdownRunnable runnable;

    ResendCodeListener(ResendCountdownRunnable resendCountdownRunnable) {
        this.runnable = resendCountdownRunnable;
    }

    @Override
    public void onClick(View v) {
        try {
            runnable.activity.secondsLeft = 60;
            runnable.activity.countDown();
            BindPhone2.startVerifyRequest(runnable.activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
