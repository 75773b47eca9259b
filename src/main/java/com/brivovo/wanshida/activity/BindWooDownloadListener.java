/*
 * Click listener for the download button. It passes page code 6 and the activity's activityRef to
 * WebPageLauncher.openWebPage.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.tools.WebPageLauncher;

/**
 * "下载哇点"按钮点击事件监听器：打开哇点管家页面
 */
final class BindWooDownloadListener implements View.OnClickListener {
	final BindWooAccountActivity activity;

	BindWooDownloadListener(BindWooAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		WebPageLauncher.openWebPage(activity.activityRef, 6);
	}
}
