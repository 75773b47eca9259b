/*
 * Closes CreditSwapsActivity when its close button is tapped.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * "关闭"按钮点击事件监听器
 * 
 * 
 */
final class CreditSwapsCloseListener implements View.OnClickListener {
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
    CreditSwapsCloseListener(CreditSwapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // finish is called on the CreditSwapsActivity itself, not on its activity field.
        activity.finish();
    }
}
