/*
 * Opens ProductDetailActivity for the tapped collected item, passing its productId, with request
 * code 5. The position indexes collectList directly, so the list's adapter must follow
 * collectList's order.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
  final MenuCollectActivity activity;

  ItemClickListener(MenuCollectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view,
      int position, long id) {
    Intent intent = new Intent(activity, ProductDetailActivity.class);
    intent.putExtra("productId", activity.collectList.get(position).productId);
    activity.startActivityForResult(intent, 5);
  }

}
