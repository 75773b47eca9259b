/*
 * Click listener that hides bindedLayout and shows bindLayout. It makes no server call; binding
 * starts only from the form's own button.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * "更换账号"按钮点击事件监听器：从已绑定界面切换到绑定表单
 */
final class BindWooViewToggleListener implements View.OnClickListener {
	final BindWooAccountActivity activity;

	BindWooViewToggleListener(BindWooAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.bindedLayout.setVisibility(View.GONE);
		activity.bindLayout.setVisibility(View.VISIBLE);
	}
}
