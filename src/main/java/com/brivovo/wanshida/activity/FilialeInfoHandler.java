/*
 * Handles messages for MenuFilialeInfoActivity. Message 1 removes the pending refreshTask posts,
 * which stops the polling, and then calls updateCityData; any other code only reaches the base
 * handler.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

final class FilialeInfoHandler extends Handler {
	final MenuFilialeInfoActivity filialeActivity;

	FilialeInfoHandler(MenuFilialeInfoActivity filialeActivity) {
		this.filialeActivity = filialeActivity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case 1:
			filialeActivity.handler.removeCallbacks(filialeActivity.refreshTask);
			filialeActivity.updateCityData();
			break;
		}
		super.handleMessage(msg);
	}
}
