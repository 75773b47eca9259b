/*
 * Handler for MenuMembershipCardSortActivity whose handleMessage ignores every message, so
 * anything sent to it has no effect.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

final class SortHandler extends Handler {
	final MenuMembershipCardSortActivity sortActivity;
	
	SortHandler(MenuMembershipCardSortActivity sortActivity) {
		this.sortActivity = sortActivity;
	}

	public void handleMessage(Message message) {
	}
}
