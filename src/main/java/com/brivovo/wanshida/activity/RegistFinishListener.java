/*
 * Closes the owning RegistActivity when the attached view is clicked.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/** 点击后关闭所属的Activity */
final class RegistFinishListener implements View.OnClickListener {
	
	/** 所属的Activity */
	final RegistActivity activity;
	
	RegistFinishListener(RegistActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
};
