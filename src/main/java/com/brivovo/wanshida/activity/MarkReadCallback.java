package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.PushMsgHolder;
import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.model.PushMessage;
import com.brivovo.wanshida.network.request.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the server's answer to a mark-read request to the tapped row and the shared list.
 */
final class MarkReadCallback
  implements ResultCallback
{
  final PushMessageItemClickListener listener;
  private final View itemView;
  private final int position;

  MarkReadCallback(PushMessageItemClickListener paramPushMessageItemClickListener, View paramView, int paramInt)
  {
    this.listener = paramPushMessageItemClickListener;
    this.itemView = paramView;
    this.position = paramInt;
  }

  public final void onResult(String paramString)
  {
    try
    {
      // Only code 100 counts as success; any other code leaves the row and the isRead flag
      // unchanged.
      if (new JSONObject(paramString).getInt("code") == 100)
      {
        // The row view's tag must be a PushMsgHolder, or the cast throws.
        PushMsgHolder localPushMsgHolder = (PushMsgHolder)this.itemView.getTag();
        localPushMsgHolder.title.setTextColor(this.listener.activity.getResources().getColor(R.color.gray_textcolor));
        localPushMsgHolder.content.setTextColor(this.listener.activity.getResources().getColor(R.color.gray_textcolor));
        localPushMsgHolder.date.setTextColor(this.listener.activity.getResources().getColor(R.color.gray_textcolor));
        ((PushMessage)SharedLists.pushMessages.get(this.position)).isRead = 1;
      }
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
