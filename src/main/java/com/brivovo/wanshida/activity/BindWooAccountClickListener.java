/*
 * Opens BindWooAccountActivity when the bind button on CreditSwapsActivity is tapped.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

/**
 * "绑定哇号"按钮点击事件监听器
 * 
 * 
 */
final class BindWooAccountClickListener implements View.OnClickListener {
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
    BindWooAccountClickListener(CreditSwapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The intent takes the activity's activity field as its context, but it is started through
        // the CreditSwapsActivity itself.
        Intent intent = new Intent(activity.activity, BindWooAccountActivity.class);
        activity.startActivity(intent);
    }
}
