/*
 * Opens page code 5 through WebPageLauncher from the fragment's host activity when clicked.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.tools.WebPageLauncher;

final class HelpClickListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  HelpClickListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View v)
  {
    WebPageLauncher.openWebPage(this.fragment.baseActivity, 5);
  }
}
