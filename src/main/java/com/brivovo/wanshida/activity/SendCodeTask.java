/*
 * Starts password recovery by asking the server to send a verification code for the given account,
 * and opens GetBackPassword2 on success. requestCode builds the findMyPasswordOne URL from the
 * activity's mode and the keyword, and keeps it in getbackUrl so it can be passed on. onPreExecute
 * and onPostExecute show and dismiss the loading dialog around the request.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.service.UrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

final class SendCodeTask extends AsyncTask<String, Void, String> {
    
    SendCodeTask(GetBackPassword1 password) {
        super();
        activity = password;
    }
    
    private String requestCode(String... params) {
        // params[0] is the account keyword sent as number; the type parameter is the activity's
        // mode as a decimal string.
        final String keyword = params[0];
        // This is written on the background thread and read later in onPostExecute, which passes
        // it on as getbackPasswordUrl.
        activity.getbackUrl = UrlBuilder.buildUrl("findMyPasswordOne", new String[]{"type", String.valueOf(activity.mode), "number", keyword});
        try {
            String jsonString = AppUtils.fetchJson(activity.getbackUrl);
            
            return jsonString;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected final String doInBackground(String... params) {
        return requestCode(params);
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        // The dialog is dismissed before any branch, so null and failing results also clear it.
        AppUtils.dismissLoadingDialog();
        //处理返回数据
        
        if(result != null) {
            if (result.contains("\"code\":100")) {
                try {
                    JSONObject response = new JSONObject(result);
                    // A missing data or uid leaves userId unchanged, and a JSONException is only
                    // printed; the next screen opens in both cases.
                    if (! response.isNull("data")) {
                        JSONObject dataObj = response.getJSONObject("data");
                        if (! dataObj.isNull("uid")) {
                            activity.userId = dataObj.getString("uid");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppUtils.showToast(activity, "验证码已发送");
                Intent intent = new Intent(activity, GetBackPassword2.class);
                    // Mode 0 labels the account as an email address and any other mode as a phone
                    // number; VerifyCodeRunnable looks for the phone wording in its address text.
                    if (activity.mode == 0) {
                        intent.putExtra("address", "您的邮箱是"+ activity.account);
                    } else {
                        intent.putExtra("address", "您的手机号是"+ activity.account);
                    }
                intent.putExtra("keywordsID", activity.keywordsId);
                intent.putExtra("getbackPasswordUrl", activity.getbackUrl);
                intent.putExtra("userid", activity.userId);
                activity.startActivityForResult(intent, 1);   
            } else {
                try {
                    JSONObject response = new JSONObject(result);
                    if (! response.isNull("message")) {
                        String message = response.getString("message");
                        AppUtils.showToast(activity, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null result means requestCode caught a network exception.
            AppUtils.showToast(activity, "验证码发送失败");
        }
        
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        AppUtils.showLoading(activity);
    }

    final GetBackPassword1 activity;
}
