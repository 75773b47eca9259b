/*
 * Reloads the stored ads from the local database in the background. If there are any, it sets the
 * page indicator's count and signals the fragment's banner handlers on the UI thread. Unlike
 * AdLoadTask, it saves nothing and leaves the loading dialog alone.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.database.DatabaseHelper;

final class AdRefreshTask extends AsyncTask {

	/** 所属的Fragment */
	final ProductFragment fragment;
	
	AdRefreshTask(ProductFragment host) {
		this.fragment = host;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// tempList keeps its previous value when the database holds no ads.
		if(fragment.dataManager.hasAds()){
			fragment.tempList = fragment.dataManager.getAds();
		}
		return null;
	}
	
	/** 数据更新完成后刷新UI上的广告信息 */
	@Override
	protected void onPostExecute(Object result) {
		if(fragment.tempList != null && fragment.tempList.size() > 0){
			DebugLog.logDebug(fragment.tag, "refresh 获取广告图片");
			
			fragment.indicator.setRoundCount(fragment.tempList.size());
			fragment.bannerInitHandler.sendMessage(fragment.bannerInitHandler.obtainMessage());

			fragment.app.markReady();
			fragment.bannerHandler.sendMessage(new Message());
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.dataManager = new DatabaseHelper(fragment.activity);
	}
};
