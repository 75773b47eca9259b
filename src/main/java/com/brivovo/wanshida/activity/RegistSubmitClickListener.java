/*
 * Checks the agreement checkbox and the trimmed email and password, and shows a toast for the
 * first rule that fails. A RegisterTask starts only when every rule passes and a network is
 * available. The trimmed values are also stored in the activity's email and password fields.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;

/** 注册任务的启动按钮 */
final class RegistSubmitClickListener implements View.OnClickListener {
	
	/** 所属的Activity */
	final RegistActivity activity;
	
	RegistSubmitClickListener(RegistActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onClick(View v) {
		if(!activity.agreeCheck.isChecked()){
			AppUtils.showToast(activity, "请阅读用户注册协议");
			return;
		}
		
		activity.email = activity.emailEdit.getText().toString().trim();
		activity.password = activity.passwordEdit.getText().toString().trim();

		// 检查用户名及密码输入
		if (activity.email.equals("") || activity.password.equals("")) {
			AppUtils.showToast(activity, "用户名和密码不能为空");
		} else if (activity.email.contains(" ") || activity.password.contains(" ")) {
			AppUtils.showToast(activity, "用户名和密码不能包含空格");
		} else if (!AppUtils.isValidEmail(activity.email)) {
			AppUtils.showToast(activity, "邮箱格式不正确");
		} else if (activity.password.length() < 6 || activity.password.length() > 16) {
			AppUtils.showToast(activity, "密码长度必须在6~16位之间");
		} else if (!AppUtils.isAlphanumeric(activity.password)) {
			AppUtils.showToast(activity, "密码格式应为字母或数字");
		} else if (NetworkUtil.isNetworkAvailable(activity)) {
			new RegisterTask(activity).execute(new String[]{activity.email, activity.password});
		} else {
			AppUtils.showToast(activity, "无网络，请检查设备网络状况");
		}
	}
};
