/*
 * Click listener for the tip dialog's cancel button. It only dismisses activity.dialog and leaves
 * the bind form as it was.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * 提示框"取消"按钮点击事件监听器
 */
final class BindWooDialogCancelListener implements View.OnClickListener {
	final BindWooAccountActivity activity;

	BindWooDialogCancelListener(BindWooAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dialog.dismiss();
	}
}
