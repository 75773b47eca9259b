/*
 * Polls the server for system messages for the stored device_id and shows a notification for the
 * first unread one. Each pass builds the URL with UrlBuilder, fetches and parses the JSON, and on
 * code 100 replaces the contents of SharedLists.pushMessages with the full message list. It then
 * sleeps an hour before the next pass.
 */
package com.brivovo.wanshida.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.activity.AppStartActivity;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.SharedLists;
import com.brivovo.wanshida.model.PushMessage;
import com.brivovo.wanshida.preference.SettingsStore;
import com.brivovo.wanshida.response.MessageResponse;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

final class PushPollRunnable implements Runnable {

    PushPollRunnable(PushService service)
    {
        this.service = service;
    }

    @Override
    public final void run()
	{
		// Without a stored device_id the thread ends at once and nothing is polled; with one it
		// polls, then sleeps an hour, and polls again.
		while (SettingsStore.getString(service, "device_id") != null) {
			String pushUrl = UrlBuilder.buildUrl("getSystemMsgListByShopid",
					"device_id",
					SettingsStore.getString(service, "device_id"));
			try {
				String content = null;
				boolean hasUnread = false;
				String result = AppUtils.fetchJson(pushUrl);
				DebugLog.logInfo("HH", "result " + result);
				MessageResponse messageResponse = new MessageResponse(result);
				// Only code 100 counts as success. Any other code leaves the shared list untouched
				// and raises no notification.
				if (messageResponse.code == 100) {
					List messages = messageResponse.messages;
					for (Object obj : messages) {
						PushMessage m= (PushMessage) obj;
						// A message with isRead == 0 is treated as unread. Only the first such
						// message's content is shown.
						if(m.isRead ==0){
							content = m.content;
							hasUnread = true;
							break;
						}
					}
					// The list is cleared and refilled so it mirrors the latest response, not an
					// accumulation of past ones.
					SharedLists.pushMessages.clear();
					for (Object obj : messages) {
						PushMessage m= (PushMessage) obj;
						SharedLists.pushMessages.add(m);
					}
				}
				if(hasUnread){
					Notification notification = new Notification();
		            notification.icon = R.drawable.icon;
		            notification.tickerText = "新消息";
		            notification.when = System.currentTimeMillis();
		            notification.flags = Notification.FLAG_AUTO_CANCEL;
		            String title = service.getString(R.string.app_name);
		            Intent notificationIntent = new Intent();
	        	    notificationIntent.setClass(service.getApplicationContext(), AppStartActivity.class);
		            // Both the request code and the notify id are 0, so each new notification
		            // replaces the previous one instead of stacking.
		            PendingIntent contentIntent = PendingIntent.getActivity(service.getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		            notification.setLatestEventInfo(service.getApplicationContext(), title, content, contentIntent);
		            service.notificationManager.notify(0, notification);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				// 每小时轮询一次
				Thread.sleep(1000*60*60);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
		}
	}
    final PushService service;
}
