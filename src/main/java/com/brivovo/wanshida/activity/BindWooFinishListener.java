/*
 * Click listener for the back button. It calls finish() on the BindWooAccountActivity it holds.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * "返回"按钮点击事件监听器
 */
final class BindWooFinishListener implements View.OnClickListener {
	final BindWooAccountActivity activity;

	BindWooFinishListener(BindWooAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
