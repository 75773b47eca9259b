/*
 * Moves the main tabs in response to broadcasts. The login and three phone-binding actions select
 * index 3, "fromLoginActivityBack" selects index 2 and "fromIntegralDetail" selects index 1; other
 * actions are ignored.
 */
package com.brivovo.wanshida.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivovo.wanshida.custom.DebugLog;

final class TabSwitchReceiver extends BroadcastReceiver {
  final MainTabFragment fragment;

  TabSwitchReceiver(MainTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // A broadcast must carry an action, because a null action makes equals throw.
    String action = intent.getAction();
    DebugLog.logVerbose(fragment.TAG, "收到广播！");
    if (action.equals("fromLoginActivityLogin")
        || action.equals("fromRegistBindPhone")
        || action.equals("fromRegistBindFinish")
        || action.equals("fromRegistNotBindPhone")) {
      // 从登录界面和绑定界面跳转过来的
      fragment.tabHost.setCurrentTab(3);
    } else if (action.equals("fromLoginActivityBack")) {
      fragment.tabHost.setCurrentTab(2);
    } else if (action.equals("fromIntegralDetail")) {
      fragment.tabHost.setCurrentTab(1);
    }

  }

}
