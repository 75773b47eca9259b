/*
 * Handles a pick in the shop list dialog. It shows the picked name in the shop view and stores its
 * index in selectedIndex, so items must be in the dialog's order.
 */
package com.brivovo.wanshida.activity;

import android.content.DialogInterface;

final class ItemSelectListener implements DialogInterface.OnClickListener {
  final MenuBookDinnerActivity activity;
  private final String[] items;

  ItemSelectListener(MenuBookDinnerActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public final void onClick(DialogInterface dialog, int item) {
    activity.shopView.setText(items[item]);
    activity.selectedIndex = item;
  }

}
