/*
 * Validates the new password and its confirmation for GetBackPassword3, storing both trimmed
 * values on the activity. It calls submitNewPassword only when every rule passes and the network
 * is available.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;

final class PasswordSubmitClickListener implements View.OnClickListener {
    
    PasswordSubmitClickListener(GetBackPassword3 password) {
        activity = password;
    }

    @Override
    public final void onClick(View v) {
        // Stored before validation; ResetPasswordRunnable later reads newPassword from the
        // activity.
        activity.newPassword = activity.passwordEditText.getText().toString().trim();
        activity.confirmPassword = activity.rePasswordEditText.getText().toString().trim();
        if(activity.newPassword.equals("")) {
            AppUtils.showToast(activity, "密码不能为空");
        } else if (activity.newPassword.contains(" ")
                || activity.confirmPassword.contains(" ")) {
            AppUtils.showToast(activity, "密码不能包含空格");
        } else if (!activity.newPassword.equals(activity.confirmPassword)) {
            AppUtils.showToast(activity, "两次输入的密码不一致");
        } else if (activity.newPassword.length() < 6) {
            AppUtils.showToast(activity, "密码长度不能小于6位");
        } else if (activity.newPassword.length() > 16) {
            AppUtils.showToast(activity, "密码长度不能大于16位");
        } else {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                activity.submitNewPassword();
            } else {
                AppUtils.showToast(activity, "无网络，请检查设备网络状况");
            }
        }
    }

    final GetBackPassword3 activity;
}
