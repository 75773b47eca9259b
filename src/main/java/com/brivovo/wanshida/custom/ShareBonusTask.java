package com.brivovo.wanshida.custom;

import android.os.AsyncTask;

/**
 * 分享成功后奖励积分, 参数为分享渠道 (微信为 "3")。
 * 服务器接口中没有奖励分享的请求, 所以这里只记下这次分享。
 */
public final class ShareBonusTask extends AsyncTask<String, Void, Void> {
	final ShareManager manager;

	public ShareBonusTask(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	protected Void doInBackground(String... params) {
		DebugLog.logVerbose("ShareBonusTask", "分享渠道 " + params[0] + " 分享成功, 服务器没有奖励分享的接口");
		return null;
	}
}
