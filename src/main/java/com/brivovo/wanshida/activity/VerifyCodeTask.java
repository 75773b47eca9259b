/*
 * Asynchronous check of the entered verification code: the loading dialog is shown first, the
 * background step calls bindPhoneTwo with the current user id and the code, and onPostExecute
 * dismisses the dialog and passes the JSON reply, or null after a network error, to
 * BindPhone2.onVerifyResult.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.service.UrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class VerifyCodeTask extends AsyncTask {
    final BindPhone2 activity;

    VerifyCodeTask(BindPhone2 activity) {
        super();
        this.activity = activity;
    }

    private static String verifyCode(String... params) {
        String keywords = params[0];
        String urlStr = UrlBuilder.buildUrl("bindPhoneTwo",
                "uid", AppUtils.userInfo.userId, "keywords", keywords);

        String jsonData;
        try {
            jsonData = AppUtils.fetchJson(urlStr);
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
        // VerifyCodeListener passes a one-element String[], which arrives here as the varargs
        // array, so the cast holds and params[0] is the code.
        return verifyCode((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        String response = (String) result;
        super.onPostExecute(response);
        AppUtils.dismissLoadingDialog();
        activity.onVerifyResult(response);

    }

    @Override
    protected void onPreExecute() {
        AppUtils.showLoading(activity);
        super.onPreExecute();
    }
}
