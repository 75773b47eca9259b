/*
 * Submit handler for the BindPhone2 code field: it rejects empty or space-containing codes with a
 * toast and, when a network is available, starts a VerifyCodeTask with the trimmed code.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;

final class VerifyCodeListener implements View.OnClickListener {
    final BindPhone2 activity;

    VerifyCodeListener(BindPhone2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.codeEdit.getText().toString().trim();
        if (code.equals("")) {
            AppUtils.showToast(activity, "验证码不能为空");
            return;
        }

        // Because the code was trimmed, only spaces inside it are caught here.
        if (code.contains(" ")) {
            AppUtils.showToast(activity, "验证码不能包含空格");
            return;
        }

        // check if internet is connected
        boolean isInternetOn = NetworkUtil.isNetworkAvailable(activity);
        if (isInternetOn) { // send async request to server for the code
            VerifyCodeTask verifyCodeTask = new VerifyCodeTask(activity);
            verifyCodeTask.execute(new String[]{code});
        } else {
            AppUtils.showToast(activity, "无网络，请检查设备网络状况");
        }
    }
}
