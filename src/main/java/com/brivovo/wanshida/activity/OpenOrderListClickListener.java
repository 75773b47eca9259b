/*
 * Opens OrderListActivity with orderState "all", where a successful submit opens "notcom" instead.
 * This activity keeps running beneath the order list.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class OpenOrderListClickListener implements View.OnClickListener {
  final MenuBookDinnerActivity activity;

  OpenOrderListClickListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 查看订单列表
    Intent intent = new Intent();
    intent.setClass(activity.getApplicationContext(), OrderListActivity.class);
    intent.putExtra("orderState", "all");
    activity.startActivity(intent);
  }

}
