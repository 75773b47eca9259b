/*
 * When the user confirms the share dialog, opens a fixed web address in a viewing app.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.net.Uri;

import com.brivovo.wanshida.dialog.ConfirmCallback;

final class WeixinShareCallback
  implements ConfirmCallback
{
  final AppShareActivity activity;

  WeixinShareCallback(AppShareActivity activity)
  {
    this.activity = activity;
  }

  public final void onConfirm()
  {
    Uri uri = Uri.parse("http://weixin.qq.com/");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    this.activity.startActivity(intent);
  }
}
