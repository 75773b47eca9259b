package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Sina Weibo row: authorises the app through the Sina SDK; the result comes to weiboCallback.
 */
final class SinaBindClickListener implements View.OnClickListener {
	final BindWeiboActivity activity;

	SinaBindClickListener(BindWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The helper keeps weiboCallback and answers it with message AUTHORIZED, whose value is 2.
		activity.sinaAuthHelper.authorize(activity, activity.weiboCallback);
	}
}
