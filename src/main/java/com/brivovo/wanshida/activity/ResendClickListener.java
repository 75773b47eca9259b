/*
 * Restarts the countdown on GetBackPassword2 and asks it to send the verification code again; any
 * exception is printed and otherwise ignored.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
    public final void onClick(View v) {
        try {
            // Reset before startCountdown so that the next CountdownRunnable tick counts down from
            // 60.
            ticker.activity.countdown = 60;
            ticker.activity.startCountdown();
            // 重新发送验证码
            GetBackPassword2.resendCode(ticker.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final CountdownRunnable ticker;

    ResendClickListener(CountdownRunnable countdown) {
        ticker = countdown;
    }
}
