package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

import com.brivovo.wanshida.auth.QqAuthHelper;
import com.brivovo.wanshida.auth.SinaAuthHelper;
import com.brivovo.wanshida.qq.weibo.oauth.OAuthParams;
import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * Receives the authorisation results: the Tencent token (QqAuthHelper.AUTHORIZED) or the Sina
 * token (SinaAuthHelper.AUTHORIZED) is kept on the user, then the buttons show the new state.
 */
final class BindWeiboHandler extends Handler {
	final BindWeiboActivity activity;

	BindWeiboHandler(BindWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must have the type each case casts to, or the cast throws.
		switch (msg.what) {
		case QqAuthHelper.AUTHORIZED:
			BindWeiboActivity.saveQqToken((OAuthParams) msg.obj);
			break;
		case SinaAuthHelper.AUTHORIZED:
			BindWeiboActivity.saveSinaToken((Oauth2AccessToken) msg.obj);
			break;
		}
		// Runs for every message, unknown codes included, so the buttons are redrawn even when
		// nothing was saved.
		activity.refreshBindButtons();
	}
}
