/*
 * Pull-to-refresh callback. It marks the privilege list as refreshing, empties it, stops the
 * refresh indicator and requests the list again.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.tools.NotifyCallback;

final class PrivilegePullRefreshListener implements NotifyCallback {
	final PrivilegeActivity activity;

	PrivilegePullRefreshListener(PrivilegeActivity privilegeactivity) {
		activity = privilegeactivity;
	}

	@Override
	public final void onNotify() {
		DebugLog.logVerbose(activity.tag, "onRefresh");
		activity.refreshing = true;
		PrivilegeActivity.clearPrivileges(activity);
		PrivilegeActivity.stopRefreshing(activity);
		// The page is reset before the request so the reload starts from the first page.
		activity.currentPage = 1;
		PrivilegeActivity.requestPrivileges(activity);
	}
}
