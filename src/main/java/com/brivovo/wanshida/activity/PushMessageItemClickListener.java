/*
 * Handles a tap on a push message. If the shared copy of the message is unread, it sends a
 * setSystemToRead request with the device id and message id; MarkReadCallback applies the result.
 * It then opens a target chosen by the message's type string, using the url field as the payload.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.model.PushMessage;
import com.brivovo.wanshida.network.request.RequestExecutor;
import com.brivovo.wanshida.network.request.UrlRequest;
import com.brivovo.wanshida.preference.SettingsStore;
import com.brivovo.wanshida.service.UrlBuilder;

final class PushMessageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MenuPushMessageActivity activity;

  PushMessageItemClickListener(MenuPushMessageActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The position indexes both the activity's messages and SharedLists.pushMessages, so the two
    // lists must stay aligned.
    String url = UrlBuilder.buildUrl("setSystemToRead", new String[] { "device_id", SettingsStore.getString(this.activity, "device_id"), "msgid", ((PushMessage)this.activity.messages.get(position)).msgId });
    // The callback keeps the tapped view and position so it can grey that same row once the server
    // confirms.
    RequestExecutor request = new UrlRequest(url, new MarkReadCallback(this, view, position));
    // Read messages skip the request. The navigation below runs whatever the read state.
    if (((PushMessage)SharedLists.pushMessages.get(position)).isRead == 0)
      request.execute(this.activity);
    DebugLog.logInfo(this.activity.tag, this.activity.tag + "turnWhere URL " + ((PushMessage)this.activity.messages.get(position)).url);
    // Type "2" opens ProductDetailActivity, and url carries the product id as decimal text that is
    // parsed to an int.
    if (((PushMessage)this.activity.messages.get(position)).type.equals("2"))
    {
      Intent intent = new Intent();
      // Integer.parseInt throws NumberFormatException for non-numeric text, and nothing here
      // catches it.
      intent.putExtra("productId", Integer.parseInt(((PushMessage)this.activity.messages.get(position)).url));
      intent.setClass(this.activity, ProductDetailActivity.class);
      this.activity.startActivity(intent);
    }
    else if (((PushMessage)this.activity.messages.get(position)).type.equals("3"))
    {
      Intent intent = new Intent();
      intent.putExtra("giftId", ((PushMessage)this.activity.messages.get(position)).url);
      intent.setClass(this.activity, GiftDetailActivity.class);
      this.activity.startActivity(intent);
    }
    else
    {
      // Types other than "2", "3", "4" and "5" only get the read marking.
      if ((!((PushMessage)this.activity.messages.get(position)).type.equals("4")) && (!((PushMessage)this.activity.messages.get(position)).type.equals("5")))
        return;
      try
      {
        // Types "4" and "5" hand the url to whatever app can view it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((PushMessage)this.activity.messages.get(position)).url));
        this.activity.startActivity(intent);
        return;
      }
      catch (Exception e)
      {
        // A failure here is only logged, for example when the url cannot be parsed or no app
        // handles the view intent.
        DebugLog.logInfo(this.activity.tag, this.activity.tag + e.getMessage());
        e.printStackTrace();
      }
    }
  }
}
