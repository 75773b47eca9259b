/*
 * Refetches the activity's getbackUrl off the UI thread, copies any returned uid into userId, and
 * reports to resultHandler with message 3 on success or 4 on failure.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.AppUtils;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

final class FetchUidRunnable implements Runnable {
    
    FetchUidRunnable(GetBackPassword2 activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            String json = AppUtils.fetchJson(activity.getbackUrl);
            // Success is judged by the raw text containing "code":100; a null body or any other
            // code sends 4 without parsing.
            if (json == null || ! json.contains("\"code\":100")) {
                activity.resultHandler.sendEmptyMessage(4);
                return;
            }
            
            JSONObject responseObj = new JSONObject(json);
            if (! responseObj.isNull("data")) {
                JSONObject dataObj = responseObj.getJSONObject("data");
                if (! dataObj.isNull("uid")) {
                    activity.userId = dataObj.getString("uid");
                }
            }
            // Message 3 is sent even when data or uid is absent, and in that case userId keeps its
            // earlier value.
            activity.resultHandler.sendEmptyMessage(3);
            return;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a caught exception reaches this line, so every failure path ends in message 4.
        activity.resultHandler.sendEmptyMessage(4);
    }

    final GetBackPassword2 activity;
}
