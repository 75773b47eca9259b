/*
 * Checks the entered verification code against the server off the UI thread through the
 * findMyPasswordTwo URL. It sends message 1 to resultHandler when the code is accepted and 2 for
 * every other outcome.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.service.UrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class VerifyCodeRunnable implements Runnable {
    
    VerifyCodeRunnable(GetBackPassword2 activity) {
        this.activity = activity;
    }

    public final void run() {
        String type;
        // The type is "1" when the address text contains the phone wording, which SendCodeTask
        // uses for non-zero modes, and "0" otherwise.
        if(activity.address.contains("手机"))
            type = "1";
        else
            type = "0";
        String url = UrlBuilder.buildUrl("findMyPasswordTwo", new String[] { "uid", activity.userId, "keywords", activity.verifyCode, "type", type });
        try {
            String jsonString = AppUtils.fetchJson(url);
            // Acceptance means the body contains "code":100; a null body or any other code sends
            // 2.
            if (jsonString != null && jsonString.contains("\"code\":100")) {
                activity.resultHandler.sendEmptyMessage(1);
                return;
            } else {
                activity.resultHandler.sendEmptyMessage(2);
                return;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only a caught network exception reaches this line.
        activity.resultHandler.sendEmptyMessage(2);
    }

    final GetBackPassword2 activity;
}
