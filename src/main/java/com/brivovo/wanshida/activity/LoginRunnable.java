package com.brivovo.wanshida.activity;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.UserInfo;
import com.brivovo.wanshida.database.StringUtil;
import com.brivovo.wanshida.response.LoginUserInfoParser;

/**
 * Runs the login request off the UI thread and reports back to the activity's handler with what 1
 * (success), 2 (server message) or 3 (no usable response).
 */
final class LoginRunnable implements Runnable {
  final LoginActivity activity;

  LoginRunnable(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // 组装登录请求参数并提交
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("username", activity.userEmail));
    // The password is sent as its MD5 digest, while the plain password is kept in the shared user
    // object below.
    nameValuePairs.add(new BasicNameValuePair("password", StringUtil
        .md5(activity.password)));
    nameValuePairs.add(new BasicNameValuePair("shopid", AppConfig.shopId));

    DebugLog.printObject(nameValuePairs);

    String result;
    try {
      result = AppUtils.postFormForJson(AppConfig.apiBaseUrl + "userLogin?",
          nameValuePairs);
      DebugLog.logVerbose(activity.TAG, "登录，json:" + result);
      if (!TextUtils.isEmpty(result)) {
        // Success is detected by substring match, so the JSON must contain exactly "code":100 with
        // no space after the colon.
        if (result.contains("\"code\":100")) {
          AppUtils.userInfo = new UserInfo();
          AppUtils.userInfo.email = activity.userEmail;
          AppUtils.userInfo.password = activity.password;
          // The parser is constructed only for its side effect of filling AppUtils.userInfo;
          // the userId read next depends on it.
          new LoginUserInfoParser(result);
          activity.loadBindings(AppUtils.userInfo.userId);
          // 将用户积分信息存入本地数据库
          activity.dbHelper.saveUserExtraInfo(AppUtils.userInfo.userId,
              AppUtils.userInfo.integral,
              "intergral=" + AppUtils.userInfo.integral);

          activity.loginHandler.sendEmptyMessage(1);

        } else {
          JSONObject rspObject;
          try {
            rspObject = new JSONObject(result);
            // A reply without a "message" field, or one that is not JSON, reports a failed login.
            if (!rspObject.isNull("message")) {
              String message = rspObject.getString("message");
              activity.loginHandler.obtainMessage(2, message).sendToTarget();
            } else {
              activity.loginHandler.sendEmptyMessage(3);
            }
          } catch (JSONException e) {
            e.printStackTrace();
            activity.loginHandler.sendEmptyMessage(3);
          }
        }
      } else {
        activity.loginHandler.sendEmptyMessage(3);
      }

    } catch (IOException e) {
      e.printStackTrace();
      activity.loginHandler.sendEmptyMessage(3);
    }

  }

}
