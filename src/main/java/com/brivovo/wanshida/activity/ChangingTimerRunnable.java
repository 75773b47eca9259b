package com.brivovo.wanshida.activity;

/**
 * Runs on the handler's thread and posts message 1 as the tick.
 */
final class ChangingTimerRunnable
  implements Runnable
{
  final ImageChangingTimerTask task;

  ChangingTimerRunnable(ImageChangingTimerTask paramImageChangingTimerTask)
  {
    this.task = paramImageChangingTimerTask;
  }

  public final void run()
  {
    this.task.fragment.handler.sendEmptyMessage(1);
  }
}
