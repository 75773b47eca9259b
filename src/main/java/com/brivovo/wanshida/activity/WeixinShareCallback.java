package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.net.Uri;

import com.brivovo.wanshida.dialog.ConfirmCallback;

/**
 * Confirm action that opens the WeChat site in a browser.
 */
final class WeixinShareCallback
  implements ConfirmCallback
{
  final AppShareActivity activity;

  WeixinShareCallback(AppShareActivity paramAppShareActivity)
  {
    this.activity = paramAppShareActivity;
  }

  public final void onConfirm()
  {
    Uri localUri = Uri.parse("http://weixin.qq.com/");
    Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
    this.activity.startActivity(localIntent);
  }
}
