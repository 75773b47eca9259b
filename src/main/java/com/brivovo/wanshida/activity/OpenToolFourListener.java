package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.tools.WebPageLauncher;

/**
 * Opens web page 4 through WebPageLauncher.
 */
final class OpenToolFourListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  OpenToolFourListener(MoreFragment paramMoreFragment)
  {
    this.fragment = paramMoreFragment;
  }

  public final void onClick(View paramView)
  {
    WebPageLauncher.openWebPage(this.fragment.baseActivity, 4);
  }
}
