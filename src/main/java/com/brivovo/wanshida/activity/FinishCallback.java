/*
 * On confirmation, clears the tasks held by GetDataService and then finishes the main tab screen,
 * in that order.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.dialog.ConfirmCallback;
import com.brivovo.wanshida.service.GetDataService;

final class FinishCallback implements ConfirmCallback {
  final MainTabFragment fragment;

  FinishCallback(MainTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onConfirm() {
    GetDataService.clearTasks();
    fragment.finish();
  }

}
