/*
 * Holds the client id and redirect URI fixed at construction, plus token fields set later.
 * AuthorizeWebViewClient fills them from the redirect address, and ShareManager fills them from a
 * user's stored binding. It is Serializable with a fixed serialVersionUID.
 */
package com.brivovo.wanshida.qq.weibo.oauth;

import java.io.Serializable;

/**
 * 腾讯微博 OAuth v2.0 参数: 应用的 client_id 与回调地址, 授权后得到的令牌。
 */
public class OAuthParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private String clientId;
	private String redirectUri;
	private String accessToken;
	private String expiresIn;
	private String openId;
	private String openKey;
	private String refreshToken;

	/**
	 * Only these two are set here; the token fields stay null until their setters are called.
	 */
	public OAuthParams(String clientId, String redirectUri) {
		this.clientId = clientId;
		this.redirectUri = redirectUri;
	}

	public String getClientId() {
		return clientId;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenKey() {
		return openKey;
	}

	public void setOpenKey(String openKey) {
		this.openKey = openKey;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
