/*
 * Click listener for the bind button. It hands the work to the static
 * BindWooAccountActivity.submitBind, passing the activity it holds.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * "绑定"按钮点击事件监听器
 */
final class BindWooSubmitListener implements View.OnClickListener {
	final BindWooAccountActivity activity;

	BindWooSubmitListener(BindWooAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BindWooAccountActivity.submitBind(activity);
	}
}
