/*
 * Sends the share-bonus request off the UI thread with the current user's id and the channel in
 * params[0], and only logs the server's answer.
 */
package com.brivovo.wanshida.custom;

import android.os.AsyncTask;

import com.brivovo.wanshida.service.UrlBuilder;

import java.io.IOException;

/**
 * 分享成功后奖励积分, 参数为分享渠道 (微信为 "3"): 请求服务器给当前登录用户加分享积分。
 */
public final class ShareBonusTask extends AsyncTask<String, Void, Void> {
	final ShareManager manager;

	public ShareBonusTask(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	protected Void doInBackground(String... params) {
		String url = UrlBuilder.buildUrl("shareBonus", "uid", AppUtils.userInfo.userId, "type", params[0]);
		try {
			DebugLog.logVerbose("ShareBonusTask", "分享渠道 " + params[0] + ": " + AppUtils.fetchJson(url));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
