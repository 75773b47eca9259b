/*
 * Runs Sina Weibo authorisation through the SDK's Weibo.authorize, with this object as the
 * listener. The resulting token goes to the Handler that authorize stored in the instance field.
 */
package com.brivovo.wanshida.auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 新浪微博授权: 经新浪微博 SDK 授权, 取得的令牌以消息 AUTHORIZED (obj 为 Oauth2AccessToken) 交给调用者的 Handler。
 */
public class SinaAuthHelper implements WeiboAuthListener {

	public static final int AUTHORIZED = 2;

	/** 新浪微博开放平台的 App Key 与回调地址 */
	static final String APP_KEY = "YOUR_SINA_APP_KEY";
	static final String REDIRECT_URL = "http://www.brivovo.com/weibo/callback";

	private Handler callback;

	public void authorize(Activity activity, Handler callback) {
		this.callback = callback;
		Weibo.getInstance(APP_KEY, REDIRECT_URL).authorize(activity, this);
	}

	@Override
	public void onComplete(Bundle values) {
		// Both values are read as strings from the bundle, under the keys access_token and
		// expires_in.
		Oauth2AccessToken token = new Oauth2AccessToken(values.getString("access_token"), values.getString("expires_in"));
		callback.obtainMessage(AUTHORIZED, token).sendToTarget();
	}

	/**
	 * A cancelled authorisation sends no message, so the Handler receives nothing.
	 */
	@Override
	public void onCancel() {
	}
}
