/*
 * Click listener for the suggestion send button. It calls requireLogin on the activity's own
 * activity field with a new LeaveMessageCallback.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class SuggestionSubmitListener
  implements View.OnClickListener
{
  final MenuSuggestionActivity activity;

  SuggestionSubmitListener(MenuSuggestionActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.activity.requireLogin(new LeaveMessageCallback(this));
  }
}
