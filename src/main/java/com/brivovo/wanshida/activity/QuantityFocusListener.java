/*
 * Normalizes the quantity field when it loses focus. Empty, unparseable or zero input becomes 1,
 * values above 60 become 60, and others are rewritten as parsed, e.g. " 007" becomes "7". Gaining
 * focus changes nothing.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class QuantityFocusListener implements View.OnFocusChangeListener {
  final MenuBookDinnerActivity activity;

  QuantityFocusListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    int quantity;
    try {
      quantity = Integer.parseInt(activity.numEdit.getText().toString()
          .trim());
    } catch (NumberFormatException e) {
      // 输入为空或无效时按0处理
      quantity = 0;
    }

    if (!hasFocus && quantity == 0) {// 失去焦点
      activity.numEdit.setText("1");
    } else if (!hasFocus && quantity > 60) {
      activity.numEdit.setText("60");
    } else if (!hasFocus) {
      activity.numEdit.setText(quantity + "");
    }
  }

}
