package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.model.ValidateResult;

/**
 * Disables submit while an auth code is being requested. The code is requested only if the phone
 * check returns "100"; otherwise shows the message and focuses the field.
 */
final class SendAuthCodeClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  SendAuthCodeClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 请求服务器发送验证码
    // submitButton exists only once the confirmation popup has been shown.
    if (activity.submitButton != null)
      activity.submitButton.setClickable(false);
    ValidateResult result = MenuBookDinnerActivity.checkPhone(activity);
    if (result.message.equals("100")) {
      MenuBookDinnerActivity.verifyBeforeOrder(activity);
    } else {
      AppUtils.showToast(activity, result.message);
      result.view.requestFocus();
    }
  }

}
