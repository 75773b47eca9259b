package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.model.ValidateResult;

/**
 * Shows the confirmation popup only if local validation returns "100"; otherwise shows the message
 * and focuses the field.
 */
final class ValidateCodeClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  ValidateCodeClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 验证预订验证码
    ValidateResult result = MenuBookDinnerActivity.checkForm(activity);
    if (result.message.equals("100")) {
      MenuBookDinnerActivity.showConfirmPopup(activity);
    } else {
      AppUtils.showToast(activity, result.message);
      result.view.requestFocus();
    }
  }

}
