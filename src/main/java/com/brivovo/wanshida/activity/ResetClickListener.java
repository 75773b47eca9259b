/*
 * Passes each click to the activity's resetOrderInfo; this listener keeps no state of its own.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  ResetClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.resetOrderInfo();
  }

}
