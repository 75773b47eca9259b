package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Tencent Weibo row: authorises the app on Tencent's page; the result comes to weiboCallback.
 */
final class WeiboBindClickListener implements View.OnClickListener {
	final BindWeiboActivity activity;

	WeiboBindClickListener(BindWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same callback as the Sina row. This helper answers with AUTHORIZED value 1, the Sina one
		// with 2.
		activity.qqAuthHelper.authorize(activity, activity.weiboCallback);
	}
}
