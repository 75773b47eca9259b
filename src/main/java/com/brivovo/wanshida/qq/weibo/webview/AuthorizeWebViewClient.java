/*
 * Watches each page the authorize web view starts loading. When a page is the redirect address
 * carrying access_token, it copies the fragment's values into the activity's OAuthParams, passes
 * them to QqAuthHelper and closes the activity.
 */
package com.brivovo.wanshida.qq.weibo.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivovo.wanshida.auth.QqAuthHelper;

/**
 * 授权页的 WebViewClient: 同意授权后腾讯转到回调地址, 令牌在 # 之后
 * (access_token=...&expires_in=...&openid=...&openkey=...&refresh_token=...)。
 * 取出令牌交给 QqAuthHelper, 然后关闭授权页。
 */
final class AuthorizeWebViewClient extends WebViewClient {
	final OAuthV2AuthorizeWebView activity;

	AuthorizeWebViewClient(OAuthV2AuthorizeWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.startsWith(activity.oAuthParams.getRedirectUri()) && url.indexOf("access_token=") != -1) {
			// Splits the text after '#'. Example: "#access_token=abc&openid=x" sets the token to
			// abc and the open id to x. Values are stored without URL-decoding.
			for (String pair : url.substring(url.indexOf('#') + 1).split("&")) {
				int eq = pair.indexOf('=');
				// Pairs without '=' are skipped, and unknown keys match no branch and are ignored.
				if (eq < 0) {
					continue;
				}
				String key = pair.substring(0, eq);
				String value = pair.substring(eq + 1);
				if ("access_token".equals(key)) {
					activity.oAuthParams.setAccessToken(value);
				} else if ("expires_in".equals(key)) {
					activity.oAuthParams.setExpiresIn(value);
				} else if ("openid".equals(key)) {
					activity.oAuthParams.setOpenId(value);
				} else if ("openkey".equals(key)) {
					activity.oAuthParams.setOpenKey(value);
				} else if ("refresh_token".equals(key)) {
					activity.oAuthParams.setRefreshToken(value);
				}
			}
			QqAuthHelper.onAuthorized(activity.oAuthParams);
			// Stopping the load keeps the redirect address itself from being fetched.
			view.stopLoading();
			activity.finish();
			return;
		}
		super.onPageStarted(view, url, favicon);
	}
}
