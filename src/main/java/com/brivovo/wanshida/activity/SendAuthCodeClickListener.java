package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Disables submit while an auth code is being requested.
 */
final class SendAuthCodeClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  SendAuthCodeClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 请求服务器发送验证码
    activity.submitButton.setClickable(false);
    activity.requestAuthCode();
  }

}
