/*
 * Logs the click and then opens the booking screen's branch selection dialog through
 * GiftBookActivity.showBranchDialog.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.DebugLog;

final class ShopPickClickListener implements View.OnClickListener {
    
    ShopPickClickListener(GiftBookActivity bookActivity) {
        activity = bookActivity;
    }
    
    @Override
    public final void onClick(View v) {
        DebugLog.logVerbose(activity.TAG, "选择分店");
        GiftBookActivity.showBranchDialog(activity);
    }

    final GiftBookActivity activity;
}
