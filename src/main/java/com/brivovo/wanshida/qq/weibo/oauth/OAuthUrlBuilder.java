/*
 * Builds the authorize page address from an OAuthParams; only the redirect URI is URI-encoded, and
 * client_id is inserted as given.
 */
package com.brivovo.wanshida.qq.weibo.oauth;

import android.net.Uri;

/**
 * 腾讯微博 OAuth v2.0 授权页地址 (implicit grant: 令牌直接附在回调地址之后)。
 */
public final class OAuthUrlBuilder {

	static final String AUTHORIZE_URL = "https://open.t.qq.com/cgi-bin/oauth2/authorize";

	public static String buildUrl(OAuthParams params) {
		return AUTHORIZE_URL + "?client_id=" + params.getClientId() + "&response_type=token&redirect_uri="
				+ Uri.encode(params.getRedirectUri()) + "&wap=2";
	}
}
