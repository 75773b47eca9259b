/*
 * Finishes GiftBookActivity when the bound view is clicked, closing the booking screen without
 * submitting anything.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class GiftBookCloseListener implements View.OnClickListener {
    
    GiftBookCloseListener(GiftBookActivity bookActivity) {
        activity = bookActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final GiftBookActivity activity;
}
