/*
 * Validates the suggestion text and, if it passes, sends it with SuggestionSendTask. The commit
 * button is disabled at once and enabled again on each early exit.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.widget.Toast;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;

final class SuggestionSendListener
  implements View.OnClickListener
{
  final MenuSuggestionActivity activity;

  SuggestionSendListener(MenuSuggestionActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    String text = this.activity.suggestionEdit.getText().toString();
    // Disabling first stops double submissions; on the send path the button is left disabled here.
    this.activity.commitButton.setClickable(false);
    // Text that is empty or only whitespace is rejected with a short toast.
    if (("".equals(text.trim())) || (text.trim() == null))
    {
      Toast.makeText(this.activity.activity, "内容不能为空", Toast.LENGTH_SHORT).show();
      this.activity.commitButton.setClickable(true);
      return;
    }
    if (!NetworkUtil.isNetworkAvailable(this.activity.activity))
    {
      AppUtils.showLongToast("无网络，请检查设备网络状况", this.activity.activity);
      this.activity.commitButton.setClickable(true);
      return;
    }
    // The untrimmed text is sent.
    new SuggestionSendTask(this.activity).execute(new String[] { text });
  }
}
