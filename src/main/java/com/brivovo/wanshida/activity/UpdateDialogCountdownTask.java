/*
 * TimerTask whose run method executes on the Timer's thread. It posts an UpdateDialogTickRunnable
 * to fragment.handler, so each tick runs on that handler's thread.
 */
package com.brivovo.wanshida.activity;

import java.util.TimerTask;

final class UpdateDialogCountdownTask extends TimerTask
{
  final MoreFragment fragment;

  UpdateDialogCountdownTask(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void run()
  {
    this.fragment.handler.post(new UpdateDialogTickRunnable(this));
  }
}
