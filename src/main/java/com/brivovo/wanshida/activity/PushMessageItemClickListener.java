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

/**
 * Handles a tap on a push message: marks it read on the server if needed, then opens the target by
 * message type.
 */
final class PushMessageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MenuPushMessageActivity activity;

  PushMessageItemClickListener(MenuPushMessageActivity paramMenuPushMessageActivity)
  {
    this.activity = paramMenuPushMessageActivity;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes both the activity's messages and SharedLists.pushMessages, so the two
    // lists must stay aligned.
    String str = UrlBuilder.buildUrl("setSystemToRead", new String[] { "device_id", SettingsStore.getString(this.activity, "device_id"), "msgid", ((PushMessage)this.activity.messages.get(paramInt)).msgId });
    RequestExecutor localUrlRequest = new UrlRequest(str, new MarkReadCallback(this, paramView, paramInt));
    // The read request is sent only for unread items (isRead == 0); already read items skip the
    // network call.
    if (((PushMessage)SharedLists.pushMessages.get(paramInt)).isRead == 0)
      localUrlRequest.execute(this.activity);
    DebugLog.logInfo(this.activity.tag, this.activity.tag + "turnWhere URL " + ((PushMessage)this.activity.messages.get(paramInt)).url);
    // Type "2" carries a product id in url, which must parse as an integer or parseInt throws
    // NumberFormatException.
    if (((PushMessage)this.activity.messages.get(paramInt)).type.equals("2"))
    {
      Intent localIntent3 = new Intent();
      localIntent3.putExtra("productId", Integer.parseInt(((PushMessage)this.activity.messages.get(paramInt)).url));
      localIntent3.setClass(this.activity, ProductDetailActivity.class);
      this.activity.startActivity(localIntent3);
    }
    else if (((PushMessage)this.activity.messages.get(paramInt)).type.equals("3"))
    {
      Intent localIntent2 = new Intent();
      localIntent2.putExtra("giftId", ((PushMessage)this.activity.messages.get(paramInt)).url);
      localIntent2.setClass(this.activity, GiftDetailActivity.class);
      this.activity.startActivity(localIntent2);
    }
    else
    {
      // Only types "4" and "5" open url in a viewer; any other type does nothing beyond the read
      // request.
      if ((!((PushMessage)this.activity.messages.get(paramInt)).type.equals("4")) && (!((PushMessage)this.activity.messages.get(paramInt)).type.equals("5")))
        return;
      try
      {
        Intent localIntent1 = new Intent("android.intent.action.VIEW", Uri.parse(((PushMessage)this.activity.messages.get(paramInt)).url));
        this.activity.startActivity(localIntent1);
        return;
      }
      catch (Exception localException)
      {
        DebugLog.logInfo(this.activity.tag, this.activity.tag + localException.getMessage());
        localException.printStackTrace();
      }
    }
  }
}
