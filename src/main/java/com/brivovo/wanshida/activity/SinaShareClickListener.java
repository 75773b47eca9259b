/*
 * Logs activity.shareContent and activity.imagePath, then passes both to a new ShareManager with
 * share type 0; the ShareManager instance is not kept.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ShareManager;

final class SinaShareClickListener implements OnClickListener {
	final AppShareActivity activity;

	SinaShareClickListener(
			final AppShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		DebugLog.logVerbose(activity.TAG, "分享类型:" + "Sina" + "," + "分享文字：" + activity.shareContent + "," + "分享图片的Url:" + activity.imagePath);
		new ShareManager(activity.self, 0, activity.shareContent, activity.imagePath);
	}
}
