/*
 * Finishes PrivilegeActivity when the attached view is clicked, closing the privilege list screen.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class PrivilegeCloseListener implements View.OnClickListener {
	final PrivilegeActivity activity;

	PrivilegeCloseListener(PrivilegeActivity privilegeactivity) {
		activity = privilegeactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
