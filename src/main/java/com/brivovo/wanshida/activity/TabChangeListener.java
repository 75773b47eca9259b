/*
 * Switches the main screen's visible fragment when the tab changes. It looks up all five fragments
 * by tag and detaches each one that exists, all in one new transaction. It then calls the matching
 * show method and records the tab number, 1 to 5, in currentTab. An unknown tab id reshows the tab
 * recorded in currentTab, and falls back to the menu.
 */
package com.brivovo.wanshida.activity;

import android.widget.TabHost;

import com.brivovo.wanshida.custom.DebugLog;

final class TabChangeListener implements TabHost.OnTabChangeListener {
  final MainTabFragment fragment;

  TabChangeListener(MainTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onTabChanged(String tabId) {
    DebugLog.logVerbose(tabId, "onTabChanged   " + tabId);
    // The lookups run again on every change, so the fields follow the manager's current state; a
    // tag that was never added yields null.
    fragment.menuFragment = (MenuFragment) fragment.fragmentManager
        .findFragmentByTag("menu");
    fragment.giftFragment = (GiftFragment) fragment.fragmentManager
        .findFragmentByTag("gift");
    fragment.productFragment = (ProductFragment) fragment.fragmentManager
        .findFragmentByTag("product");
    fragment.myselfFragment = (MyselfFragment) fragment.fragmentManager
        .findFragmentByTag("myself");
    fragment.moreFragment = (MoreFragment) fragment.fragmentManager
        .findFragmentByTag("more");
    DebugLog.logDebug(fragment.TAG, (fragment.menuFragment == null) + ""
        + (fragment.giftFragment == null) + ""
        + (fragment.productFragment == null) + ""
        + (fragment.myselfFragment == null) + ""
        + (fragment.moreFragment == null) + "");
    // The detaches below go into this one transaction, which is committed only after the show
    // call.
    fragment.fragmentTransaction = fragment.fragmentManager
        .beginTransaction();

    // 将所有Fragment从前台摘除
    if (fragment.menuFragment != null) {
      fragment.fragmentTransaction.detach(fragment.menuFragment);
    }
    if (fragment.giftFragment != null) {
      fragment.fragmentTransaction.detach(fragment.giftFragment);
    }
    if (fragment.productFragment != null) {
      fragment.fragmentTransaction.detach(fragment.productFragment);
    }
    if (fragment.myselfFragment != null) {
      fragment.fragmentTransaction.detach(fragment.myselfFragment);
    }
    if (fragment.moreFragment != null) {
      fragment.fragmentTransaction.detach(fragment.moreFragment);
    }

    // Tab ids are compared ignoring case, so "Menu" also selects the menu tab and sets currentTab
    // to 1.
    if (tabId.equalsIgnoreCase("menu")) {
      // 点餐
      fragment.showMenuFragment();
      fragment.currentTab = 1;
    } else if (tabId.equalsIgnoreCase("gift")) {
      // 积分
      fragment.showGiftFragment();
      fragment.currentTab = 2;
    } else if (tabId.equalsIgnoreCase("product")) {
      // 产品
      fragment.showProductFragment();
      fragment.currentTab = 3;
    } else if (tabId.equalsIgnoreCase("myself")) {
      // 我的
      fragment.showMyselfFragment();
      fragment.currentTab = 4;
    } else if (tabId.equalsIgnoreCase("more")) {
      // 更多
      fragment.showMoreFragment();
      fragment.currentTab = 5;
    } else {
      DebugLog.logVerbose(fragment.TAG, "current tab current tab current tab");
      // 未知的tab参数时,按之前记录的当前tab恢复
      switch (fragment.currentTab) {
        case 1:
          fragment.showMenuFragment();
          break;
        case 2:
          fragment.showGiftFragment();
          break;
        case 3:
          fragment.showProductFragment();
          break;
        case 4:
          fragment.showMyselfFragment();
          break;
        case 5:
          fragment.showMoreFragment();
          break;
        default:
          // 默认显示餐单界面
          fragment.showMenuFragment();
          break;
      }

    }
    // Allowing state loss lets the switch run after the host has saved its state, where commit
    // would throw, but the change can then be lost on restore.
    fragment.fragmentTransaction.commitAllowingStateLoss();
  }

}
