/*
 * Polls about every 100 ms. Each run logs the city picker's content height, sends message 1 to the
 * activity's handler when that height is not negative, and reposts refreshTask.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.DebugLog;

final class FilialeLocationPollRunnable implements Runnable {
	final MenuFilialeInfoActivity filialeActivity;

	FilialeLocationPollRunnable(MenuFilialeInfoActivity filialeActivity) {
		this.filialeActivity = filialeActivity;
	}

	public final void run() {
		DebugLog.logVerbose(MenuFilialeInfoActivity.className,
				(new StringBuilder(
						String.valueOf(MenuFilialeInfoActivity.className)))
						.append(" run ")
						.append(filialeActivity.cityPicker.getContentView().getHeight())
						.toString());
		if (filialeActivity.cityPicker.getContentView().getHeight() >= 0)
			filialeActivity.handler.sendEmptyMessage(1);
		// The repost comes after the send, so when the handler processes message 1, its
		// removeCallbacks cancels this pending refreshTask.
		filialeActivity.handler.postDelayed(filialeActivity.refreshTask, 100L);
	}
}
