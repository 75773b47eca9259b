package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.tools.WebPageLauncher;

/**
 * Opens web page 3 through WebPageLauncher.
 */
final class OpenToolThreeListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  OpenToolThreeListener(MoreFragment paramMoreFragment)
  {
    this.fragment = paramMoreFragment;
  }

  public final void onClick(View paramView)
  {
    WebPageLauncher.openWebPage(this.fragment.baseActivity, 3);
  }
}
