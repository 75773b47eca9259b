/*
 * Click handler that closes the BindPhone2 screen by finishing the activity it was built with; it
 * holds no other state.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class BindPhone2CloseListener implements View.OnClickListener {
    final BindPhone2 activity;

    BindPhone2CloseListener(BindPhone2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
