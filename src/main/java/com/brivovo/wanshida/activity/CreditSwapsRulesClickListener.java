/*
 * Opens the exchange-rules web page through WebPageLauncher when the rules button is tapped.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.tools.WebPageLauncher;

/**
 * "积分兑换规则"按钮点击事件监听器
 * 
 * 
 */
final class CreditSwapsRulesClickListener implements View.OnClickListener {
    /**
     * activity
     */
    final CreditSwapsActivity activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     */
    CreditSwapsRulesClickListener(CreditSwapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The page is chosen by the integer 13 passed to WebPageLauncher, and the activity field
        // supplies the context.
        WebPageLauncher.openWebPage(activity.activity, 13);
    }
}
