/*
 * Posts the user id and the StringUtil.md5 value of the new password to the findMyPasswordThree
 * URL off the UI thread. It then reports to the activity's handler with 1 for success or 2 for
 * failure.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.service.UrlBuilder;
import com.brivovo.wanshida.database.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class ResetPasswordRunnable implements Runnable {
    
    ResetPasswordRunnable(GetBackPassword3 password) {
        activity = password;
    }

    public final void run() {
        String url = UrlBuilder.buildUrl("findMyPasswordThree");
        List formParams = new ArrayList();
        formParams.add(new BasicNameValuePair("uid", activity.userId));
        formParams.add(new BasicNameValuePair("newPassword", StringUtil.md5(activity.newPassword)));
        String jsonResult;
        try {
            jsonResult = AppUtils.postFormForJson(url, formParams);
            // Success means the body contains "code":100; a null body, any other code, or an
            // IOException below all count as failure.
            if (jsonResult != null && jsonResult.contains("\"code\":100")) {
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }

    final GetBackPassword3 activity;
}
