/*
 * One listener shared by four shortcut views. The clicked view is matched by identity to open
 * WebPageLauncher page codes 9 to 12.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.tools.WebPageLauncher;

final class ToolShortcutClickListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  ToolShortcutClickListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View v)
  {
    // A view that matches none of the four does nothing.
    if (v == this.fragment.firstPage)
    {
      WebPageLauncher.openWebPage(this.fragment.baseActivity, 9);
      return;
    }
    if (v == this.fragment.secondPage)
    {
      WebPageLauncher.openWebPage(this.fragment.baseActivity, 10);
      return;
    }
    if (v == this.fragment.thirdPage)
    {
      WebPageLauncher.openWebPage(this.fragment.baseActivity, 11);
      return;
    }
    if (v == this.fragment.fourthPage)
    {
      WebPageLauncher.openWebPage(this.fragment.baseActivity, 12);
      return;
    }
  }
}
