/*
 * Closes the push message screen when its back control is clicked.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class PushMessageBackListener
  implements View.OnClickListener
{
  final MenuPushMessageActivity activity;

  PushMessageBackListener(MenuPushMessageActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
