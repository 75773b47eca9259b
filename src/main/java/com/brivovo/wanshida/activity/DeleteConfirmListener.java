/*
 * After the user confirms a long-press delete, removes the collected product at the stored
 * position from the local table. It then clears and reloads the list, so the list positions match
 * the database again.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.dialog.ConfirmCallback;

final class DeleteConfirmListener implements ConfirmCallback {
  final ItemLongClickListener listener;
  private final int position;

  DeleteConfirmListener(ItemLongClickListener listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public final void onConfirm() {
    listener.activity.dbHelper
        .removeCollection(listener.activity.collectList.get(position).productId);
    listener.activity.collectList.clear();
    // 显示收藏列表
    listener.activity.showLocalCollects();
  }

}
