/*
 * Checks the user's collected products against the server for MenuCollectActivity. The background
 * step joins each item's productid and encoded update time into a list, requests the goodsSync URL
 * with it and returns the raw response. onPreExecute shows the loading dialog and onPostExecute
 * dismisses it. An empty response or empty dish list falls back to the local collects; otherwise
 * the dishes are written locally and CollectSaveTask triggers the redisplay.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.response.GoodsSyncParser;
import com.brivovo.wanshida.service.UrlBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

final class CollectSyncTask extends AsyncTask {
	private List items;

	public CollectSyncTask(MenuCollectActivity activity, List items) {
		collectActivity = activity;
		this.items = items;
	}

	private String fetchSyncData() {
		StringBuffer goodList = new StringBuffer();
		for (int i = 0; i < items.size(); i++) {
			// Each item is a map with productid and update_time keys. Two items append "12/a,"
			// then "15/b,", where a and b are the URI-encoded formatted times.
			Map map = (Map) items.get(i);
			goodList.append((new StringBuilder(
					String.valueOf((String) map.get("productid")))).append("/")
					.toString());
			goodList.append((new StringBuilder(String.valueOf(android.net.Uri.encode(AppUtils
					.formatUpdateTime((String) map.get("update_time"))))))
					.append(",").toString());
		}

		String listStr = goodList.toString();
		// Drops the trailing comma, so "12/a,15/b," becomes "12/a,15/b" before it goes into the
		// dish parameter.
		listStr = listStr.substring(0, listStr.length() - 1);
		String url = UrlBuilder.buildUrl("goodsSync", "dish", listStr, "type",
				"0");
		String result = null;
		try {
			// Protocol and IO failures leave result null, and onPostExecute handles that like an
			// empty response.
			result = AppUtils.fetchJson(url);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected final Object doInBackground(Object params[]) {
		return fetchSyncData();
	}

	protected final void onPostExecute(Object obj) {
		String result = (String) obj;
		super.onPostExecute(result);
		AppUtils.dismissLoadingDialog();
        if(TextUtils.isEmpty(result)) {
        	 DebugLog.logError(collectActivity.TAG,"\u6211\u7684\u6536\u85cf\u5546\u54c1\u66f4\u65b0\uff0c\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
        	 collectActivity.showLocalCollects();
        } else {
			GoodsSyncParser collectListResponse = new GoodsSyncParser(
					result);
			List list = collectListResponse.getDishes();
			if (list != null && list.size() > 0 ) {
				DebugLog.logVerbose(collectActivity.TAG,"\u5f00\u59cb\u66f4\u65b0\u6211\u7684\u6536\u85cf\u4fe1\u606f...");
				// Writes the server's dishes to the local collection data before CollectSaveTask
				// runs, so the redisplay reads the updated rows.
				collectActivity.dbHelper.updateProducts(list, "collection", 2);
				(new CollectSaveTask(collectActivity, list)).execute(new String[0]);
			} else {
				DebugLog.logVerbose(collectActivity.TAG,
						"\u66f4\u65b0\u6211\u7684\u6536\u85cf\u65f6\uff0c\u670d\u52a1\u5668\u8fd4\u56de\u7684list==null");
				collectActivity.showLocalCollects();
			}
		}
	}

	protected final void onPreExecute() {
		AppUtils.showLoading(collectActivity);
		super.onPreExecute();
	}

	final MenuCollectActivity collectActivity;
}
