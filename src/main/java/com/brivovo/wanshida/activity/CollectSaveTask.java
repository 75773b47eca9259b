/*
 * Started by CollectSyncTask after the updated collection products are written. Its background
 * step does no work, and on completion it has MenuCollectActivity redisplay the locally stored
 * collects.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import java.util.List;

final class CollectSaveTask extends AsyncTask {
	private List items;

	public CollectSaveTask(MenuCollectActivity activity, List items) {
		collectActivity = activity;
		this.items = items;
	}

	protected final Object doInBackground(Object params[]) {
		return null;
	}

	protected final void onPostExecute(Object obj) {
		String msg = (String) obj;
		super.onPostExecute(msg);
		collectActivity.showLocalCollects();
	}

	final MenuCollectActivity collectActivity;
}
