/*
 * Load-more callback for the privilege list. While hasMore is set, it advances currentPage and
 * requests that page; otherwise it does nothing.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.tools.SimpleCallback;

final class PrivilegeLoadMoreListener implements SimpleCallback {
	final PrivilegeActivity activity;

	PrivilegeLoadMoreListener(PrivilegeActivity privilegeactivity) {
		activity = privilegeactivity;
	}

	@Override
	public final void onCallback() {
		if (activity.hasMore) {
			activity.currentPage++;
			PrivilegeActivity.requestPrivileges(activity);
		}
	}
}
