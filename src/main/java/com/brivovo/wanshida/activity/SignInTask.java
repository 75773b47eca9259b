/*
 * Calls the everydayAttendance endpoint for the logged-in user in the background and reports the
 * outcome by toast. A response containing "code":100 shows the server's message, if present, and
 * then starts UserInfoRefreshTask to reload the fragment's user statistics.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.service.UrlBuilder;

final class SignInTask extends AsyncTask<String, Void, String> {
	final MyselfFragment fragment;

	SignInTask(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	private static String requestAttendance() {
		String response = null;
		// An IOException leaves the response null, which onPostExecute treats as a failed sign-in.
		String url = UrlBuilder.buildUrl("everydayAttendance", "uid", AppUtils.userInfo.userId);
		try {
			response = AppUtils.fetchJson(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected final String doInBackground(String... params) {
		return requestAttendance();
	}

	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		if (TextUtils.isEmpty(result)) {
			AppUtils.showToast(this.fragment.hostActivity, "签到失败");
		} else if (result.contains("\"code\":100")) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (!jsonObject.isNull("message")) {
					AppUtils.showToast(this.fragment.hostActivity, jsonObject.getString("message"));
				}
				// A JSON parse error also skips this refresh, since both sit in the same try
				// block.
				new UserInfoRefreshTask(this.fragment).execute(new String[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Any other non-empty response is passed to showMessageFromJson for display.
			AppUtils.showMessageFromJson(result, this.fragment.hostActivity);
		}
	}
}
