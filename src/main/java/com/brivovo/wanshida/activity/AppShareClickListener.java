/*
 * Opens AppShareActivity on click. The intent is first stored in the fragment's shared intent
 * field, replacing whatever was there, and then started through the fragment.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class AppShareClickListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  AppShareClickListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View v)
  {
    this.fragment.intent = new Intent(this.fragment.baseActivity, AppShareActivity.class);
    this.fragment.startActivity(this.fragment.intent);
  }
}
