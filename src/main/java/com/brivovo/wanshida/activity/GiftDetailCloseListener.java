/*
 * Finishes GiftDetailActivity when the bound view is clicked, returning from the detail screen to
 * whatever started it.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class GiftDetailCloseListener implements View.OnClickListener {
    
    GiftDetailCloseListener(GiftDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final GiftDetailActivity activity;
}
