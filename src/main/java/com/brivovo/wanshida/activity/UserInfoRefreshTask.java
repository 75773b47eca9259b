/*
 * Fetches getUserOtherInfo for the logged-in user in the background and saves the parsed counts
 * through the fragment's userService. It then calls refreshUserStatistics, including after a
 * failure toast.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.model.CardDetail;
import com.brivovo.wanshida.response.UserInfoParser;
import com.brivovo.wanshida.service.UrlBuilder;

final class UserInfoRefreshTask extends AsyncTask<String, Void, String> {
	final MyselfFragment fragment;

	UserInfoRefreshTask(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	private static String requestUserInfo() {
		String response = null;
		String url = UrlBuilder.buildUrl("getUserOtherInfo", "uid", AppUtils.userInfo.userId);
		try {
			response = AppUtils.fetchJson(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected final String doInBackground(String... params) {
		return requestUserInfo();
	}

	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		if (TextUtils.isEmpty(result)) {
			AppUtils.showToast(this.fragment.hostActivity, "更新用户信息失败");
		} else if (result.contains("\"code\":100")) {
			CardDetail cardDetail = new UserInfoParser(result).userExtra;
			// A null userExtra from the parser skips saving, but the statistics refresh below
			// still runs.
			if (cardDetail != null) {
				// The counts are stored as one comma-separated key=value string, such as
				// notcompletebook=2,notcompletegift=0,intergral=150,totalintergral=900, under the
				// user's id with 0 as the second argument.
				String cvsString = "notcompletebook=" + cardDetail.notCompleteOrder + ",notcompletegift=" + cardDetail.exchangeGift + ",intergral=" + cardDetail.currentIntegral + ",totalintergral=" + cardDetail.totalIntegral;
				fragment.userService.saveUserExtraInfo(AppUtils.userInfo.userId, 0, cvsString);
			}
		} else {
			AppUtils.showMessageFromJson(result, fragment.hostActivity);
		}
		// Runs on every branch, including empty and error responses.
		MyselfFragment.refreshUserStatistics(fragment);
	}
}
