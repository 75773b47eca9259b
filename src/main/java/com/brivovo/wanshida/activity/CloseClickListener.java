/*
 * Finishes the MechantInfoDetailActivity it was built with whenever its view is clicked.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  final MechantInfoDetailActivity activity;

  CloseClickListener(MechantInfoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

}
