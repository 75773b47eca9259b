/*
 * Closes the suggestion screen when its back control is clicked.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class SuggestionBackListener
  implements View.OnClickListener
{
  final MenuSuggestionActivity activity;

  SuggestionBackListener(MenuSuggestionActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
