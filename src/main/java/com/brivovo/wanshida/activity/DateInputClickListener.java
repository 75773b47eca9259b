/*
 * Click listener on the date field. It hands the work to the static
 * MenuBookDinnerActivity.showDatePicker, passing the activity it holds.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Opens the date picker that fills dateView.
 */
final class DateInputClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  DateInputClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 打开日期选择对话框
    MenuBookDinnerActivity.showDatePicker(activity);
  }

}
