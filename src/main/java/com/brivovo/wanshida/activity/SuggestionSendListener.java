package com.brivovo.wanshida.activity;

import android.view.View;
import android.widget.Toast;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;

/**
 * Validates the suggestion and starts the send task.
 */
final class SuggestionSendListener
  implements View.OnClickListener
{
  final MenuSuggestionActivity activity;

  SuggestionSendListener(MenuSuggestionActivity paramMenuSuggestionActivity)
  {
    this.activity = paramMenuSuggestionActivity;
  }

  public final void onClick(View paramView)
  {
    String str = this.activity.suggestionEdit.getText().toString();
    // The button is disabled at once to stop double submits; every early return below turns it
    // back on.
    this.activity.commitButton.setClickable(false);
    // Whitespace-only input counts as empty.
    if (("".equals(str.trim())) || (str.trim() == null))
    {
      Toast.makeText(this.activity.activity, "内容不能为空", 0).show();
      this.activity.commitButton.setClickable(true);
      return;
    }
    if (!NetworkUtil.isNetworkAvailable(this.activity.activity))
    {
      AppUtils.showLongToast("无网络，请检查设备网络状况", this.activity.activity);
      this.activity.commitButton.setClickable(true);
      return;
    }
    // On this path the button stays disabled; re-enabling is left to the result handler.
    new SuggestionSendTask(this.activity).execute(new String[] { str });
  }
}
