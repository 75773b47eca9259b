/*
 * When run on the handler's thread, sends the what-1 message that advances the countdown by one
 * tick.
 */
package com.brivovo.wanshida.activity;

final class CountdownTickRunnable implements Runnable {
  final CountdownTimerTask task;

  CountdownTickRunnable(CountdownTimerTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    task.activity.handler.sendEmptyMessage(1);
  }

}
