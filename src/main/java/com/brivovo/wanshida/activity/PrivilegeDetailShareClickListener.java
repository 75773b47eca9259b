/*
 * Share button on the privilege detail screen. It hands the share to PrivilegeDetailShareCallback
 * through requireShareLogin on the activity's activity field.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class PrivilegeDetailShareClickListener implements View.OnClickListener {
	final PrivilegeDetailActivity activity;

	PrivilegeDetailShareClickListener(PrivilegeDetailActivity privilegedetailactivity) {
		activity = privilegedetailactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.activity.requireShareLogin(new PrivilegeDetailShareCallback(this));
	}
}
