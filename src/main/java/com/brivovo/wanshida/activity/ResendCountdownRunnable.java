/*
 * Countdown step for BindPhone2's resend button that reschedules itself through the activity's
 * handler once per second while secondsLeft is positive, and at zero re-enables the button and
 * attaches a ResendCodeListener.
 */
package com.brivovo.wanshida.activity;

import android.graphics.Color;

final class ResendCountdownRunnable implements Runnable {
    final BindPhone2 activity;

    /*
     * 重发验证码的倒计时：倒计时期间按钮灰化并显示剩余秒数，结束后恢复为“重发验证码”.
     */
    ResendCountdownRunnable(BindPhone2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.secondsLeft > 0) {
                activity.againButton.setClickable(false);
                activity.againButton.setTextColor(Color.GRAY);
                activity.againButton.setText("重发 (" + activity.secondsLeft + "″)");
                // Reposting countdownTask continues the loop; starting from 60 the label shows 60
                // down to 1, one per second, and the next run takes the else branch and restores
                // the button.
                activity.handler.postDelayed(activity.countdownTask, 1000);
                activity.secondsLeft--;

            } else {
                activity.againButton.setClickable(true);
                activity.againButton.setTextColor(Color.BLACK);
                activity.againButton.setText("重发验证码");
                // 重发按钮点击事件
                activity.againButton.setOnClickListener(new ResendCodeListener(ResendCountdownRunnable.this));
                activity.handler.removeCallbacks(activity.countdownTask);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
