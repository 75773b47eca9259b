package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Dialog cancel button: just closes the dialog.
 */
final class UpdateDialogCancelListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  UpdateDialogCancelListener(MoreFragment paramMoreFragment)
  {
    this.fragment = paramMoreFragment;
  }

  public final void onClick(View paramView)
  {
    this.fragment.dialog.cancel();
  }
}
