package com.brivovo.wanshida.database;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the person, on a thread of its own with a Looper, that the app has failed and will close,
 * while CrashHandler writes the report.
 */
final class CrashToastThread extends Thread {

	private final CrashHandler handler;

	CrashToastThread(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// A Toast needs a Looper on its thread. loop() keeps this thread alive so the toast can
		// show.
		Looper.prepare();
		Toast.makeText(handler.context, "程序异常，即将退出", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
