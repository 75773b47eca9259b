package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.model.ValidateResult;

/**
 * Submits the order only if validation returns "100"; otherwise result.message is the message to
 * show.
 */
final class SubmitOrderClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  SubmitOrderClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 提交订单请求
    ValidateResult result = MenuBookDinnerActivity.checkForm(activity);
    if (result.message.equals("100")) {
      MenuBookDinnerActivity.submitOrder(activity);
    } else {
      AppUtils.showToast(activity, result.message);
      // view must be non-null on failure or this throws.
      result.view.requestFocus();
    }
  }

}
