/*
 * Runs on the Timer thread and posts a tick runnable to the activity's handler, so the views are
 * changed on that handler's thread.
 */
package com.brivovo.wanshida.activity;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {
  final MenuBookDinnerActivity activity;

  CountdownTimerTask(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.handler.post(new CountdownTickRunnable(this));
  }

}
