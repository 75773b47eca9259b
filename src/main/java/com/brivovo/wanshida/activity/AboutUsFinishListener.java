/*
 * Click listener holding an AboutUsActivity. Any click calls finish() on that activity, which
 * closes the screen.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Closes the About Us screen.
 */
final class AboutUsFinishListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsFinishListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
