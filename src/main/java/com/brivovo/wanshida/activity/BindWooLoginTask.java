/*
 * Sends a Woo account binding request off the main thread and applies the server's answer to the
 * bind screen. onPreExecute shows a loading dialog on hostActivity, and doInBackground calls
 * bindWoo. On every path, onPostExecute first dismisses that dialog and then acts on the response
 * code. Code 102 opens a tip dialog of type 102, and that dialog's OK button runs a new task with
 * the flag "1".
 */
package com.brivovo.wanshida.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.response.BindResponse;
import com.brivovo.wanshida.service.UrlBuilder;

/**
 * 绑定哇点账号异步任务
 */
final class BindWooLoginTask extends AsyncTask {
	final BindWooAccountActivity activity;

	private Activity hostActivity = null;

	BindWooLoginTask(BindWooAccountActivity activity, Activity hostActivity) {
		this.activity = activity;
		this.hostActivity = hostActivity;
	}

	/**
	 * 绑定
	 * 
	 * @param params
	 *            参数串：哇点账号，密码，是否确认改绑（"0"/"1"）
	 * @return 服务器的应答，失败为null
	 */
	private BindResponse bindWoo(String... params) {
		// params must hold at least three entries, used in order as account, password and type.
		String weburl = UrlBuilder.buildUrl("bindWoo", "uid",
				activity.currentUser.userId, "woo_account", params[0],
				"woo_password", params[1], "type", params[2]);
		try {
			String jsonStr = AppUtils.fetchJson(weburl);
			if (jsonStr != null) {
				return new BindResponse(jsonStr);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The varargs array is cast to String[], so the task must be started with a String[]
		// argument, as BindWooDialogSureListener does.
		return bindWoo((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		BindResponse response = (BindResponse) result;
		AppUtils.dismissLoadingDialog();
		// A null response covers both a null body and a request that threw.
		if (response == null) {
			BindWooAccountActivity.showTipDialog(activity, "绑定失败，请稍后重试", 101);
			return;
		}
		switch (response.getCode()) {
		case 100:
			// 绑定成功，更新当前用户和本地数据库
			activity.currentUser.bindWoo = true;
			activity.currentUser.wooUsername = activity.account;
			activity.currentUser.wooPassword = activity.password;
			// The helper is created the first time it is needed, so the save works even if the
			// activity never opened one.
			if (activity.dbHelper == null) {
				activity.dbHelper = new DatabaseHelper(activity);
			}
			activity.dbHelper.bindWoo(activity.account, activity.password);
			activity.boundAccount = activity.account;
			activity.accountView.setText(activity.boundAccount);
			activity.bindedLayout.setVisibility(View.VISIBLE);
			activity.bindLayout.setVisibility(View.GONE);
			BindWooAccountActivity.showTipDialog(activity, "绑定成功", 101);
			break;
		case 102:
			// 该哇点账号已绑定其他账号，确认后改绑
			BindWooAccountActivity.showTipDialog(activity, response.getMessage(), 102);
			break;
		default:
			BindWooAccountActivity.showTipDialog(activity, response.getMessage(), 101);
			break;
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		AppUtils.showLoading(hostActivity);
		super.onPreExecute();
	}
}
