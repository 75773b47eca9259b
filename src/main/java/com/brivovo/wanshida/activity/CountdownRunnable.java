/*
 * Runs a once-per-second countdown on GetBackPassword2's resend button, keeping it disabled and
 * grey while it shows the seconds left, then re-enabling it with a ResendClickListener once the
 * count reaches zero.
 */
package com.brivovo.wanshida.activity;

import android.graphics.Color;

final class CountdownRunnable implements Runnable {
    
    CountdownRunnable(GetBackPassword2 activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            if (activity.countdown > 0) {
                activity.repeatButton.setClickable(false);
                activity.repeatButton.setTextColor(Color.GRAY);
                activity.repeatButton.setText("重发验证码 (" + activity.countdown + "″)");
                // The label is set before the decrement, so a count of 60 shows 60, 59 and on down
                // to 1, and the tick after 1 takes the else branch.
                activity.handler.postDelayed(activity.countdownRunnable, 1000);
                activity.countdown--;
            } else {
                activity.repeatButton.setClickable(true);
                activity.repeatButton.setTextColor(Color.BLACK);
                activity.repeatButton.setText("重发验证码");
                activity.repeatButton.setOnClickListener(new ResendClickListener(this));
                activity.handler.removeCallbacks(activity.countdownRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final GetBackPassword2 activity;
}
