/*
 * Validates the recovery account entry according to the activity's mode. When the entry is well
 * formed and a network is available, it starts SendCodeTask with it. Mode 0 expects an email
 * address and mode 1 a phone number; any other mode value does nothing.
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
final class GetBackPasswordSubmitListener implements View.OnClickListener {
    /**
     * activity
     */
    final GetBackPassword1 activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     */
    GetBackPasswordSubmitListener(GetBackPassword1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
		// The trimmed text is kept in activity.account and is also passed to the task. Each branch
		// checks for empty input, then format, then network, so the first failing rule decides the
		// toast.
		activity.account = activity.accountEditText.getText().toString()
			.trim();
		// 当前模式为邮箱找回密码模式
		if (activity.mode == 0) {
		    // 邮箱地址为空
		    if (activity.account.equals("")) {
			    AppUtils.showToast(activity, "邮箱地址不能为空");
		    } else if (AppUtils.isValidEmail(activity.account)) {
		    	// 从邮箱地址格式正确
			    if (NetworkUtil.isNetworkAvailable(activity)) {
			    	// 检测网络状态正常，开始异步发送验证码
				    new SendCodeTask(activity)
					    .execute(activity.account);
			    } else {
				    AppUtils.showToast(activity, "无网络，请检查设备网络状况");
			    }
		    } else {
			    AppUtils.showToast(activity, "邮箱格式不正确");
		    }
		} else if (activity.mode == 1) {
		    // 当前模式为短信找回密码模式
		    // 手机号码为空
		    if (activity.account.equals("")) {
			    // The phone branch mirrors the email branch and differs only in its validator and
			    // its messages.
			    AppUtils.showToast(activity, "手机号不能为空");
		    } else if (AppUtils.isValidPhoneNumber(activity.account)) {
		    	// 手机号格式正确
			    if (NetworkUtil.isNetworkAvailable(activity)) {
			    	// 检测网络状态正常，开始异步发送验证码
				    new SendCodeTask(activity)
					    .execute(activity.account);
			    } else {
				    AppUtils.showToast(activity, "无网络，请检查设备网络状况");
			    }
		    } else {
	    		AppUtils.showToast(activity, "手机号格式不正确");
			}
		}
    }
}
