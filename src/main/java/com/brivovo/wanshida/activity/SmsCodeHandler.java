/*
 * Turns the reply to an SMS verification-code request, delivered as a Message to the handler tied
 * to a BindPhone2 screen, into a toast on that screen. A message with what 1 carries the response
 * text in obj, and what 2 stands for a failed request; any other what is ignored.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

import com.brivovo.wanshida.custom.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SMS code handler
 * @fileName SmsCodeHandler.java
 * @packageName com.brivovo.wanshida.activity
 *
 */
final class SmsCodeHandler extends Handler {
	final BindPhone2 activity;
	SmsCodeHandler(BindPhone2 activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			String resultMsg = (String) msg.obj;
			if (resultMsg != null) {
				// Success is found by a plain substring match, so it only works when the reply
				// contains "code":100 written exactly like that, with no spaces.
				if (resultMsg.contains("\"code\":100")) {
					AppUtils.showToast(activity, "验证码已发送");
				} else {
					try {
						// Any other reply is parsed as JSON and its message field is shown; if
						// parsing fails, the error is only logged and no toast appears.
						JSONObject json = new JSONObject(resultMsg);
						if (!json.isNull("message")) {
							AppUtils.showToast(activity, json.getString("message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				AppUtils.showToast(activity, "验证码发送失败");
			}
		} else if (msg.what == 2) {
			AppUtils.showToast(activity, "验证码发送失败");
		}
	}
}
