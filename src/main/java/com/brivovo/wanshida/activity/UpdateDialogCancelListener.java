/*
 * Cancels the fragment's update dialog when its cancel button is clicked.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class UpdateDialogCancelListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  UpdateDialogCancelListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View v)
  {
    this.fragment.dialog.cancel();
  }
}
