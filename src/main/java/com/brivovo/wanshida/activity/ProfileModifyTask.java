/*
 * Sends the profile values that SaveProfileClickListener copied onto MyselfInfoActivity to the
 * myProfileModify endpoint on a background thread. A loading dialog covers the request. On success
 * a toast shows and the activity's saveInfo() runs; otherwise only a failure toast appears.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.service.UrlBuilder;

final class ProfileModifyTask extends AsyncTask<String, Void, Boolean> {
	final MyselfInfoActivity activity;

	ProfileModifyTask(MyselfInfoActivity activity) {
		this.activity = activity;
	}

	private Boolean submitProfile() {
		try {
			// The typed values are URL-encoded, so spaces, '&' or Chinese text do not break the URL.
			String url = UrlBuilder.buildUrl("myProfileModify", "uid", AppUtils.userInfo.userId, 
					"nickname", URLEncoder.encode(this.activity.nickname, "UTF-8"), 
					"sex", this.activity.gender, 
					"birthday", this.activity.birthday, 
					"city", URLEncoder.encode(this.activity.city, "UTF-8"), 
					"profession", URLEncoder.encode(this.activity.job, "UTF-8"), 
					"marriage", URLEncoder.encode(this.activity.marriage, "UTF-8"), 
					"education", URLEncoder.encode(this.activity.education, "UTF-8"), 
					"hobby", URLEncoder.encode(this.activity.hobbies, "UTF-8"), 
					"signature", URLEncoder.encode(this.activity.signature, "UTF-8"));
			String response = AppUtils.fetchJson(url);
			DebugLog.logVerbose(this.activity.tag, response);
			// Success is a substring match on "code":100 in the raw response; a null response
			// returns false.
			if (response != null && response.contains("\"code\":100")) {
				return true;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected final Boolean doInBackground(String... params) {
		return submitProfile();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		AppUtils.dismissLoadingDialog();
		if (result) {
			AppUtils.showToast(this.activity, "修改成功");
			// saveInfo() is called only after the server reports code 100.
			this.activity.saveInfo();
			return;
		}
		AppUtils.showToast(this.activity, "修改失败");
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		AppUtils.showLoading(this.activity);
	}
}
