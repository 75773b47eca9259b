/*
 * Handles the server's reply to a mark-as-read request for one push message row. On success it
 * greys the row's text and records the message as read, so later clicks skip the request.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.PushMsgHolder;
import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.model.PushMessage;
import com.brivovo.wanshida.network.request.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class MarkReadCallback
  implements ResultCallback
{
  final PushMessageItemClickListener listener;
  private final View itemView;
  private final int position;

  MarkReadCallback(PushMessageItemClickListener listener, View itemView, int position)
  {
    this.listener = listener;
    this.itemView = itemView;
    this.position = position;
  }

  public final void onResult(String result)
  {
    try
    {
      // Only code 100 counts as success. Any other code leaves both the row and the read flag
      // unchanged.
      if (new JSONObject(result).getInt("code") == 100)
      {
        // The row view carries its PushMsgHolder as its tag. Title, content and date are greyed,
        // then isRead is set to 1 in SharedLists.pushMessages at the same position.
        PushMsgHolder holder = (PushMsgHolder)this.itemView.getTag();
        holder.title.setTextColor(this.listener.activity.getResources().getColor(R.color.gray_textcolor));
        holder.content.setTextColor(this.listener.activity.getResources().getColor(R.color.gray_textcolor));
        holder.date.setTextColor(this.listener.activity.getResources().getColor(R.color.gray_textcolor));
        ((PushMessage)SharedLists.pushMessages.get(this.position)).isRead = 1;
      }
      return;
    }
    catch (JSONException e)
    {
      // Unparsable JSON, or a reply without a "code" field, lands here and changes nothing.
      e.printStackTrace();
    }
  }
}
