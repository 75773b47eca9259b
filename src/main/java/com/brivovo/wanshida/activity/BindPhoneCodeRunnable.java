/*
 * Background job that asks the bindPhoneOne endpoint to send a code to BindPhone2's phoneNum for
 * the current user, then reports through verifyHandler: message 1 carries the JSON reply, message
 * 2 signals a network failure.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.service.UrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class BindPhoneCodeRunnable implements Runnable {
    final BindPhone2 activity;

    BindPhoneCodeRunnable(BindPhone2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String urlStr = UrlBuilder.buildUrl("bindPhoneOne",
                "number", activity.phoneNum, "uid", AppUtils.userInfo.userId);
        String jsonData;

        try {
            jsonData = AppUtils.fetchJson(urlStr);
            activity.verifyHandler.obtainMessage(1, jsonData).sendToTarget();
            return;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only when fetchJson threw, because the early return after a reply keeps both
        // messages from being sent.
        activity.verifyHandler.sendEmptyMessage(2);
    }
}
