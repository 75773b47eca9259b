/*
 * Answers a long press on a collected item with a delete confirmation dialog; confirming runs
 * DeleteConfirmListener with the pressed position. Returning true consumes the press, so no
 * ordinary item click follows it.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brivovo.wanshida.dialog.DialogFactoryImpl;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final MenuCollectActivity activity;

  ItemLongClickListener(MenuCollectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view,
      final int position, long id) {
    DialogFactoryImpl factory = new DialogFactoryImpl();
    factory.createDialog(activity, "确定要删除此商品吗？",
        new DeleteConfirmListener(this, position)).show();
    return true;
  }

}
