/*
 * Ends MenuBookDinnerActivity through its finishWithResult method rather than a plain finish.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class DinnerClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  DinnerClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finishWithResult();
  }

}
