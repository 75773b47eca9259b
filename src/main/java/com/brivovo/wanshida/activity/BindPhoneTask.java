/*
 * Asynchronous request for a phone-binding code: onPreExecute shows the loading dialog, the
 * background step calls bindPhoneOne with the number and current user id, and onPostExecute
 * dismisses the dialog and hands the raw JSON, or null after a network error, to
 * BindPhone1.onSendCodeResult.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.service.UrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class BindPhoneTask extends AsyncTask {
    final BindPhone1 activity;

    BindPhoneTask(BindPhone1 activity) {
        super();
        this.activity = activity;
    }

    private String bindPhone(String... params) {
        // Only the first parameter is read; BindPhoneSubmitListener passes a one-element array
        // holding the trimmed number.
        String phoneNum = params[0];
        String urlString = UrlBuilder.buildUrl("bindPhoneOne",
                "number", phoneNum, "uid", AppUtils.userInfo.userId);

        String jsonData;
        try {
            jsonData = AppUtils.fetchJson(urlString);
            DebugLog.logVerbose(activity.TAG, jsonData);
            return jsonData;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because execute was given a String[], which becomes this varargs array
        // itself.
        return bindPhone((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        String response = (String) result;
        super.onPostExecute(response);
        AppUtils.dismissLoadingDialog();
        activity.onSendCodeResult(response);

    }

    @Override
    protected void onPreExecute() {
        AppUtils.showLoading(activity);
        super.onPreExecute();
    }
}
