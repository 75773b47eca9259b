/*
 * Drives the auth-code button's countdown. While the activity's countdown is above zero, each
 * what-1 message disables the button, shows the remaining seconds and decrements the count. At
 * zero it cancels the timer and the task, then re-enables the button with its normal label.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

import com.brivovo.tianxile.R;

final class CountdownHandler extends Handler {
  final MenuBookDinnerActivity activity;

  CountdownHandler(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        if (activity.countdown > 0) {
          activity.getCodeButton.setEnabled(false);
          // Example: a countdown of 60 shows "重新获取(60s)" and stores 59.
          activity.getCodeButton.setText("重新获取(" + activity.countdown + "s)");
          activity.countdown--;
        } else {
          activity.timer.cancel();
          activity.countdownTask.cancel();
          activity.getCodeButton.setEnabled(true);
          activity.getCodeButton
              .setText(activity.getString(R.string.bookDinner_getAuthCode));
        }
        break;
      default:
        break;
    }
    super.handleMessage(msg);
  }

}
