package com.brivovo.wanshida.activity;

import android.content.Intent;

import com.brivovo.wanshida.custom.SimpleCallback;

/**
 * Opens the leave-message screen, passing the suggestion activity's tag as fromPage.
 */
final class LeaveMessageCallback
  implements SimpleCallback
{
  final SuggestionSubmitListener listener;

  LeaveMessageCallback(SuggestionSubmitListener paramLeaveMessageClickListener)
  {
    this.listener = paramLeaveMessageClickListener;
  }

  public final void execute()
  {
    Intent localIntent = new Intent(this.listener.activity, LeaveMessageActivity.class);
    localIntent.putExtra("fromPage", this.listener.activity.tag);
    this.listener.activity.startActivity(localIntent);
  }
}
