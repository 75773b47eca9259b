/*
 * Starts Tencent Weibo authorisation and passes the token back to a Handler. authorize stores the
 * Handler in a static field and opens OAuthV2AuthorizeWebView with an OAuthParams built from
 * CLIENT_ID and REDIRECT_URI. onAuthorized sends message AUTHORIZED with the params and then
 * clears the field.
 */
package com.brivovo.wanshida.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.brivovo.wanshida.qq.weibo.oauth.OAuthParams;
import com.brivovo.wanshida.qq.weibo.webview.OAuthV2AuthorizeWebView;

/**
 * 腾讯微博授权: 打开腾讯的授权页 (OAuthV2AuthorizeWebView), 取得的令牌以消息
 * AUTHORIZED (obj 为 OAuthParams) 交给调用者的 Handler。
 */
public class QqAuthHelper {

	/**
	 * Differs from SinaAuthHelper.AUTHORIZED (2), so one Handler such as BindWeiboHandler can tell
	 * the two results apart.
	 */
	public static final int AUTHORIZED = 1;

	/** 腾讯微博开放平台的 App Key 与回调地址 */
	public static final String CLIENT_ID = "YOUR_TENCENT_WEIBO_APP_KEY";
	public static final String REDIRECT_URI = "http://www.brivovo.com/weibo/callback";

	/** 等待授权结果的 Handler */
	private static Handler callback;

	public void authorize(Activity activity, Handler callback) {
		// The field is static, so only one request waits at a time; a second authorize replaces
		// the first Handler.
		QqAuthHelper.callback = callback;
		Intent intent = new Intent(activity, OAuthV2AuthorizeWebView.class);
		intent.putExtra("oauth", new OAuthParams(CLIENT_ID, REDIRECT_URI));
		activity.startActivity(intent);
	}

	/** 授权页取得令牌后调用 */
	public static void onAuthorized(OAuthParams params) {
		if (callback != null) {
			callback.obtainMessage(AUTHORIZED, params).sendToTarget();
			// Clearing the field makes later calls send nothing until authorize runs again.
			callback = null;
		}
	}
}
