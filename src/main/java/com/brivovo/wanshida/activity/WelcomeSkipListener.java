/*
 * Finishing right after startActivity removes the welcome screen from the back stack, so back from
 * MainTabFragment does not return to it.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

/**
 * 欢迎页的跳过按钮：进入主页面并关闭欢迎页
 */
final class WelcomeSkipListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeSkipListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainTabFragment.class));
        activity.finish();
    }
}
