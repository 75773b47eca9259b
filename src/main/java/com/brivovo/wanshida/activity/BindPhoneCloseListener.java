/*
 * Click handler that finishes the BindPhone1 activity passed to its constructor, closing that
 * screen.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class BindPhoneCloseListener implements View.OnClickListener {
    final BindPhone1 activity;

    BindPhoneCloseListener(BindPhone1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
