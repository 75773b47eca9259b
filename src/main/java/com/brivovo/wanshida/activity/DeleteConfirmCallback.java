/*
 * Runs after the user confirms deletion of a push message. It removes the entry at the
 * long-pressed position from the activity's messages list and refreshes the list adapter.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.dialog.ConfirmCallback;

final class DeleteConfirmCallback
  implements ConfirmCallback
{
  final PushMessageLongClickListener listener;
  private final int position;

  DeleteConfirmCallback(PushMessageLongClickListener listener, int position)
  {
    this.listener = listener;
    this.position = position;
  }

  public final void onConfirm()
  {
    this.listener.activity.messages.remove(this.position);
    this.listener.activity.messageAdapter.notifyDataSetChanged();
    // With no messages left, the list shows the no_data drawable as its background instead.
    if (this.listener.activity.messages.size() == 0)
      this.listener.activity.messageList.setBackgroundResource(R.drawable.no_data);
  }
}
