/*
 * Click listener for the tip dialog's OK button. It always dismisses the dialog, and only for type
 * 102 does it start a new BindWooLoginTask.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * 提示框"确定"按钮点击事件监听器。102 时确认改绑，以标记"1"重新提交绑定。
 */
final class BindWooDialogSureListener implements View.OnClickListener {
	final BindWooAccountActivity activity;
	private final int type;

	BindWooDialogSureListener(BindWooAccountActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void onClick(View v) {
		activity.dialog.dismiss();
		if (type == 102) {
			// Reuses the account and password that the activity saved from the first attempt.
			new BindWooLoginTask(activity, activity).execute(new String[] {
					activity.account, activity.password, "1" });
		}
	}
}
