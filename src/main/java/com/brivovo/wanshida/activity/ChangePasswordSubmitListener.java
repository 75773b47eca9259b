/*
 * Validates the change-password form in a fixed order and shows the first rule that fails as a
 * toast. Only when every check passes and a network is available does it call submitChange. The
 * trimmed entries are stored in the activity's oldPwd, newPwd and rePwd fields, where the request
 * reads them later.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;

/**
 * "提交"按钮点击事件监听器
 * 
 * 
 */
final class ChangePasswordSubmitListener implements View.OnClickListener {
    /**
     * activity
     */
    final ChangePasswordActivity activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     */
    ChangePasswordSubmitListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.oldPwd = activity.oldPwdEdit.getText().toString().trim();
        if (activity.oldPwd.equals("")) {
            AppUtils.showToast(activity, "原密码不能为空");
        } else if (!activity.oldPwd.equals(AppUtils.userInfo.password)) {
            AppUtils.showToast(activity, "原密码不正确");
        } else {
            activity.newPwd = activity.newPwdEdit.getText().toString().trim();
            activity.rePwd = activity.rePwdEdit.getText().toString().trim();
            if (activity.newPwd.equals("")) {
                AppUtils.showToast(activity, "新密码不能为空");
            } else if (activity.newPwd.contains(" ")) {
                AppUtils.showToast(activity, "新密码不能包含空格");
            } else if (!activity.newPwd.equals(activity.rePwd)) {
                AppUtils.showToast(activity, "两次输入的新密码不一致");
            } else if (activity.newPwd.length() < 6) {
                AppUtils.showToast(activity, "密码长度不能小于6位");
            } else if (activity.newPwd.length() > 16) {
                AppUtils.showToast(activity, "密码长度不能大于16位");
            } else if (NetworkUtil.isNetworkAvailable(activity)) {
                activity.submitChange();
            } else {
                AppUtils.showToast(activity, "无网络，请检查设备网络状况");
            }
        }

    }
}
