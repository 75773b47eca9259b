/*
 * Opens page code 3 through WebPageLauncher from the fragment's host activity when clicked.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.tools.WebPageLauncher;

final class PrivacyClickListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  PrivacyClickListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View v)
  {
    WebPageLauncher.openWebPage(this.fragment.baseActivity, 3);
  }
}
