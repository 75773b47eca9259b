package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.model.ValidateResult;

/**
 * Submits the order only if validation returns "100"; otherwise result.result is the message to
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
    ValidateResult result = activity.validateOrder();
    if (result.result.equals("100")) {
      activity.submitOrderRequest();
    } else {
      AppUtils.showToast(activity, result.result);
      // focusView must be non-null on failure or this throws.
      result.focusView.requestFocus();
    }
  }

}
