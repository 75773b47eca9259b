/*
 * Receives the outcome of ResetPasswordRunnable on the main thread. Message 1 closes this screen
 * and both earlier recovery screens; message 2 shows a failure toast.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

import com.brivovo.wanshida.custom.AppUtils;

final class ResetPasswordHandler extends Handler {
    
    ResetPasswordHandler(GetBackPassword3 password) {
        super();
        activity = password;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed for every message, including unknown codes that
        // otherwise do nothing.
        AppUtils.dismissLoadingDialog();
        
        if(msg.what == 1) {
            AppUtils.showToast(activity, "设置新密码成功");
            activity.finish();
            // Goes through the static instance fields of the earlier recovery screens, so both
            // must already be set when a success message arrives.
            GetBackPassword1.instance.finish();
            GetBackPassword2.instance.finish();
        } else if (msg.what == 2) {
            AppUtils.showToast(activity, "设置新密码失败");
        }
    }
    
    final GetBackPassword3 activity;
}
