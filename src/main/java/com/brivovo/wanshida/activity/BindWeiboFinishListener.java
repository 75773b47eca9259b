/*
 * Click listener holding a BindWeiboActivity. Any click calls finish() on that activity, which
 * closes the screen.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Closes the Weibo binding screen.
 */
final class BindWeiboFinishListener implements View.OnClickListener {
    final BindWeiboActivity activity;

    BindWeiboFinishListener(BindWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
