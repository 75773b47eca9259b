package com.brivovo.wanshida.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.network.request.ResultCallback;

/**
 * On success, stores data.phone from the response into AppUtils.shopPhone.
 */
final class PhoneInfoCallback implements ResultCallback {
	final AppStartActivity activity;

	PhoneInfoCallback(AppStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String result) {
		// Any response without code 100, or without data or phone, leaves shopPhone unchanged.
		if (result != null && result.contains("\"code\":100")) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (!jsonObject.isNull("data")) {
					jsonObject = jsonObject.getJSONObject("data");
					if (!jsonObject.isNull("phone")) {
						AppUtils.shopPhone = jsonObject.getString("phone");
						return;
					}
					return;
				}
				return;
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
