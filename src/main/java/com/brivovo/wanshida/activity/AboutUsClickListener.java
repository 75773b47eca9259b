/*
 * Opens AboutUsActivity when its view is clicked, using the fragment's baseActivity as the
 * intent's context and starting it through the fragment.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class AboutUsClickListener
  implements View.OnClickListener
{
  final MoreFragment fragment;

  AboutUsClickListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.fragment.baseActivity, AboutUsActivity.class);
    this.fragment.startActivity(intent);
  }
}
