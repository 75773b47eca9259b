/*
 * Runs as a SimpleCallback once a suggestion is submitted and opens LeaveMessageActivity. The
 * activity's tag is passed along as the "fromPage" extra.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;

import com.brivovo.wanshida.custom.SimpleCallback;

final class LeaveMessageCallback
  implements SimpleCallback
{
  final SuggestionSubmitListener listener;

  LeaveMessageCallback(SuggestionSubmitListener listener)
  {
    this.listener = listener;
  }

  public final void execute()
  {
    Intent intent = new Intent(this.listener.activity, LeaveMessageActivity.class);
    // The "fromPage" extra tells LeaveMessageActivity which screen opened it.
    intent.putExtra("fromPage", this.listener.activity.tag);
    this.listener.activity.startActivity(intent);
  }
}
