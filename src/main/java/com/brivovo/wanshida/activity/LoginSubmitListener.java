/*
 * Validates the login form and calls LoginActivity.login only when every check passes; the first
 * check that fails shows a toast and stops.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;

final class LoginSubmitListener implements OnClickListener {
	final LoginActivity activity;

	LoginSubmitListener(
			final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Both fields are trimmed and stored on the activity first, so leading and trailing spaces
		// are dropped, while inner spaces are rejected below.
		activity.userEmail = activity.emailEdit.getText().toString().trim();
		activity.password = activity.passwordEdit.getText().toString().trim();
		if (activity.userEmail.equals("") || activity.password.equals("")) {
			AppUtils.showToast(activity, "用户名和密码不能为空");
			return;
		}
		if (activity.userEmail.contains(" ") || activity.password.contains(" ")) {
			AppUtils.showToast(activity, "用户名和密码不能包含空格");
			return;
		}
		if (!AppUtils.isValidEmail(activity.userEmail)) {
			AppUtils.showToast(activity, "邮箱格式不正确");
			return;
		}
		// Network availability is checked last, only after all the input checks have passed.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			AppUtils.showToast(activity, "无网络，请检查设备网络状况");
		} else {
			activity.login();
		}
	}
}
