package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.SharedLists;

/**
 * An empty branch list is first loaded from the server; a non-empty one opens the shop dialog.
 */
final class CartClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  CartClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 查看购物车信息
    if (SharedLists.branches.size() == 0) {
      MenuBookDinnerActivity.loadShops(activity);
    } else {
      // 打开购物车
      activity.showShopDialog();
    }
  }

}
