/*
 * Finishes the MenuCollectActivity it was built with whenever its view is clicked.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  final MenuCollectActivity activity;

  BackClickListener(MenuCollectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

}
