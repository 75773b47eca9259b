/*
 * Closes the GetBackPassword1 screen when its close button is tapped, with no other cleanup.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * "关闭"按钮点击事件监听器
 * 
 * 
 */
final class GetBackPasswordCloseListener implements View.OnClickListener {
    /**
     * activity
     */
    final GetBackPassword1 activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     */
    GetBackPasswordCloseListener(GetBackPassword1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
