/*
 * Counts down the update dialog on message what 1. Each tick lowers the fragment's countdown, and
 * when it reaches 0 the timer and task are stopped and the dialog is closed.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

final class UpdateDialogCountdownHandler extends Handler
{
  final MoreFragment fragment;

  UpdateDialogCountdownHandler(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      // From 3, three ticks bring it to 0, and the fourth tick closes the dialog.
      if (this.fragment.countdown > 0)
      {
        this.fragment.countdown--;
      }
      else
      {
        // Both are cancelled so no further ticks arrive after the close.
        this.fragment.timer.cancel();
        this.fragment.countdownTask.cancel();
        if ((this.fragment.dialog != null) && (this.fragment.dialog.isShowing()))
          this.fragment.dialog.dismiss();
      }
      break;
    default:
      break;
    }
    super.handleMessage(msg);
  }
}
