package com.brivovo.wanshida.database;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads a written crash report line by line and sends it on to the log.
 */
final class LogReader implements Runnable {

	private final CrashHandler handler;

	private final BufferedReader reader;

	LogReader(CrashHandler handler, BufferedReader reader) {
		this.handler = handler;
		this.reader = reader;
	}

	@Override
	public void run() {
		try {
			String line;
			// Each line is logged under tag CrashReport, prefixed with the package name.
			while ((line = reader.readLine()) != null) {
				Log.i("CrashReport", handler.context.getPackageName() + ": " + line);
			}
			// The reader is closed here once the end of stream is reached.
			reader.close();
		} catch (IOException e) {
			Log.e("CrashReport", "error : ", e);
		}
	}
}
