/*
 * Closes the activity's popup window, the same window DinnerOrderSubmitTask dismisses before it
 * submits.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  DismissClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.popupWindow.dismiss();
  }

}
