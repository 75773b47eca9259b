/*
 * Asks the server which Woo account the current user has bound, then shows either the
 * bound-account panel or the bind form. The background step stores the parsed account in
 * activity.wooConfig and returns true only for code 100. onPostExecute dismisses the loading
 * dialog that onPreExecute opened.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.response.CreditsInfoParser;
import com.brivovo.wanshida.service.UrlBuilder;

/**
 * 查询当前用户绑定的哇点账号
 */
final class BindWooQueryTask extends AsyncTask {
	final BindWooAccountActivity activity;

	BindWooQueryTask(BindWooAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * 从服务器获取绑定信息
	 * 
	 * @return 成功(true)/失败(false)
	 */
	private Boolean queryBinding() {
		Boolean isSuccess = false;
		String weburl = UrlBuilder.buildUrl("creditsWooInfo", "uid",
				activity.currentUser.userId);
		try {
			String jsonStr = AppUtils.fetchJson(weburl);
			CreditsInfoParser parser = new CreditsInfoParser(jsonStr);
			activity.wooConfig = parser.getWooAccount();
			// wooConfig is assigned before the code check, so it can be set even when the query
			// reports failure.
			if (parser.getCode() == 100)
				isSuccess = true;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return queryBinding();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean bSuccess = (Boolean) result;
		AppUtils.dismissLoadingDialog();
		DebugLog.logDebug("BindWooAccountActivity", "获取哇点绑定信息:" + bSuccess);
		// A failed query and a null or empty account both lead to the bind form. Exactly one of
		// the two panels is left visible.
		if (bSuccess && activity.wooConfig.account != null
				&& !"".equals(activity.wooConfig.account)) {
			activity.boundAccount = activity.wooConfig.account;
			activity.accountView.setText(activity.boundAccount);
			activity.bindedLayout.setVisibility(View.VISIBLE);
			activity.bindLayout.setVisibility(View.GONE);
		} else {
			activity.bindedLayout.setVisibility(View.GONE);
			activity.bindLayout.setVisibility(View.VISIBLE);
		}
		super.onPostExecute(bSuccess);
	}

	@Override
	protected final void onPreExecute() {
		AppUtils.showLoading(activity.activityRef);
		super.onPreExecute();
	}
}
