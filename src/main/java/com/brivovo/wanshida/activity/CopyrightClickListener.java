/*
 * Opens page code 4 through WebPageLauncher from the fragment's host activity; WebPageLauncher
 * decides what that code means.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.tools.WebPageLauncher;

final class CopyrightClickListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  CopyrightClickListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View v)
  {
    WebPageLauncher.openWebPage(this.fragment.baseActivity, 4);
  }
}
