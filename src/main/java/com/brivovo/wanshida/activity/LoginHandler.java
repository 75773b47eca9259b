/*
 * Receives LoginRunnable's result on the handler's thread and always dismisses the loading dialog
 * first. What 1 is a successful login. With loginType "checkLoginForResult" it returns result code
 * 10. With any other non-null type it finishes and, unless that type is "fromGiftFragment",
 * broadcasts "fromLoginActivityLogin". What 2 shows the server message carried in obj, and what 3
 * shows a generic failure.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;

final class LoginHandler extends Handler {
  final LoginActivity activity;

  LoginHandler(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    super.handleMessage(message);
    AppUtils.dismissLoadingDialog();
    if (message.what == 1) {
      // 登录成功
      AppUtils.showToast(activity, "登录成功");
      if (activity.loginType != null
          && activity.loginType.equals("checkLoginForResult")) {
        // 返回登录成功标识
        DebugLog.logVerbose(activity.TAG, activity.TAG
            + " checkLoginForResult ");
        activity.setResult(10);
        activity.finish();
      } else if (activity.loginType != null) {
        activity.finish();
        // Like the back broadcast in finishWithBack, the main tabs hear of the login.
        if (!activity.loginType.equals("fromGiftFragment"))
          activity.sendBroadcast(new Intent("fromLoginActivityLogin"));
      } else {
        // A null loginType only logs an error, and the activity stays open.
        DebugLog.logError(activity.TAG, "loginType == null");
      }
    } else if (message.what == 2) {
      AppUtils.showToast(activity, message.obj.toString());
    } else if (message.what == 3) {
      AppUtils.showToast(activity, "登录失败,请重试");
    }

  }

}
