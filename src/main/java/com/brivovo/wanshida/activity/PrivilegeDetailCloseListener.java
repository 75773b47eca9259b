/*
 * Closes the privilege detail screen on click by finishing PrivilegeDetailActivity; it keeps no
 * state of its own.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class PrivilegeDetailCloseListener implements View.OnClickListener {
	final PrivilegeDetailActivity activity;

	PrivilegeDetailCloseListener(PrivilegeDetailActivity privilegedetailactivity) {
		activity = privilegedetailactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
