package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.tools.WebPageLauncher;

/**
 * Opens web page 5 through WebPageLauncher.
 */
final class OpenToolFiveListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  OpenToolFiveListener(MoreFragment paramMoreFragment)
  {
    this.fragment = paramMoreFragment;
  }

  public final void onClick(View paramView)
  {
    WebPageLauncher.openWebPage(this.fragment.baseActivity, 5);
  }
}
