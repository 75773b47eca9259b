/*
 * Click listener holding a BindPhone3 activity. Any click calls finish() on that activity, which
 * closes the screen.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Closes the last phone-binding screen.
 */
final class BindPhone3FinishListener implements View.OnClickListener {
    final BindPhone3 activity;

    BindPhone3FinishListener(BindPhone3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
