/*
 * Closes the owning ProductListPoolActivity when the attached view is clicked.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/** 点击后关闭所属的Activity */
final class FinishClickListener implements View.OnClickListener{
	
	final ProductListPoolActivity activity;

	FinishClickListener(ProductListPoolActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
};
