/*
 * Checks that a verification code was typed and, when the network is available, asks
 * GetBackPassword2 to verify it; empty input or no network only shows a toast.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;

final class GetBackPassword2ConfirmListener implements View.OnClickListener {

    GetBackPassword2ConfirmListener(GetBackPassword2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The trimmed code is stored even when it is empty, and VerifyCodeRunnable later reads it
        // from this field.
        activity.verifyCode = activity.codeEditText.getText().toString().trim();
        if(activity.verifyCode.equals("")) {
            AppUtils.showToast(activity, "验证码不能为空");
        } else {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                activity.requestVerifyCode();
            } else {
                AppUtils.showToast(activity, "无网络，请检查设备网络状况");
            }
        }
    }

    final GetBackPassword2 activity;
}
