/*
 * Turns message codes from GetBackPassword2's background work into UI actions after dismissing the
 * loading dialog. Code 1 opens GetBackPassword3 with the user id, 2 reports a wrong code, and 3
 * and 4 report that the code was or was not sent.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brivovo.wanshida.custom.AppUtils;

final class VerifyCodeHandler extends Handler {
    
    VerifyCodeHandler(GetBackPassword2 password) {
        super();
        activity = password;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        AppUtils.dismissLoadingDialog();
        
        if(msg.what == 1) {
            Intent intent = new Intent(activity, GetBackPassword3.class);
            intent.putExtra("userid", activity.userId);
            // Started for a result with request code 2, carrying the userid obtained in the
            // earlier steps.
            activity.startActivityForResult(intent, 2);
        } else if (msg.what == 2) {
            AppUtils.showToast(activity, "验证码错误");
        } else if (msg.what == 3) {
            AppUtils.showToast(activity, "验证码已发送");
        } else if (msg.what == 4) {
            AppUtils.showToast(activity, "验证码发送失败");
        }
    }
    
    final GetBackPassword2 activity;
}
