/*
 * On click, opens the activity's time picker and passes the activity's time view as the target for
 * the picked time.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class ChooseClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  ChooseClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 打开时间选择对话框
    MenuBookDinnerActivity.showTimePicker(activity, activity.timeView);
  }

}
