/*
 * Handles the server's reply to an auth-code request. A JSON reply whose integer "code" is 100
 * reports the code as sent and starts the activity's resend countdown; any other code asks the
 * user to request again.
 */
package com.brivovo.wanshida.activity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.network.request.ResultCallback;

final class AuthCodeCallback implements ResultCallback {
  final MenuBookDinnerActivity activity;

  AuthCodeCallback(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(String response) {
    // A null or empty reply, or one that is not JSON, shows nothing.
    if (!TextUtils.isEmpty(response)) {
      try {
        if (new JSONObject(response).getInt("code") == 100) {
          AppUtils.showToast(activity, "验证码已经发送到您手机上，请注意查收");
          MenuBookDinnerActivity.startCountdown(activity);
        } else {
          AppUtils.showToast(activity, "请重新获取");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

    }
  }

}
