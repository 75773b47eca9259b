/*
 * Shows a delete confirmation dialog on long-press of a push message; confirming runs
 * DeleteConfirmCallback for that position.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brivovo.wanshida.dialog.DialogFactoryImpl;

final class PushMessageLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final MenuPushMessageActivity activity;

  PushMessageLongClickListener(MenuPushMessageActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    new DialogFactoryImpl().createDialog(this.activity, "确认删除？", new DeleteConfirmCallback(this, position)).show();
    // Returning true consumes the long-press, so the normal item click does not fire as well.
    return true;
  }
}
