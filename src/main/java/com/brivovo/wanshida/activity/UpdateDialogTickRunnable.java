/*
 * Sends message what 1 to the fragment's handler, which UpdateDialogCountdownHandler counts as one
 * tick.
 */
package com.brivovo.wanshida.activity;

final class UpdateDialogTickRunnable
  implements Runnable
{
  final UpdateDialogCountdownTask task;

  UpdateDialogTickRunnable(UpdateDialogCountdownTask task)
  {
    this.task = task;
  }

  public final void run()
  {
    this.task.fragment.handler.sendEmptyMessage(1);
  }
}
