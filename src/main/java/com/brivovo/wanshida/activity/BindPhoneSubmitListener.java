/*
 * Submit handler for the BindPhone1 screen: it reads the phone field, rejects empty,
 * space-containing or malformed numbers with a toast, and, when a network is available, starts a
 * BindPhoneTask to request a verification code.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;

final class BindPhoneSubmitListener implements View.OnClickListener {
    final BindPhone1 activity;

    BindPhoneSubmitListener(BindPhone1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed value is stored on the activity before validation, so phoneNum changes even
        // when a check below rejects it.
        activity.phoneNum = activity.phoneEdit.getText().toString().trim();
        if (activity.phoneNum.equals("")) {
            AppUtils.showToast(activity, "手机号不能为空");
            return;
        }

        // Trim only strips the ends, so this catches spaces inside the number.
        if (activity.phoneNum.contains(" ")) {
            AppUtils.showToast(activity, "手机号不能包含空格");
            return;
        }

        boolean valid = AppUtils.isValidPhoneNumber(activity.phoneNum);
        if (!valid) {
            AppUtils.showToast(activity, "手机号格式不正确");
            return;
        }

        boolean isInternetOn = NetworkUtil.isNetworkAvailable(activity);
        if (isInternetOn) { // send async request to server for the code
            BindPhoneTask bindPhoneTask = new BindPhoneTask(activity);
            bindPhoneTask.execute(new String[]{activity.phoneNum});
        } else {
            AppUtils.showToast(activity, "无网络，请检查设备网络状况");
        }
    }
}
