/*
 * Saves the fragment's pending ad list to the local database in the background, reloads it from
 * there, then starts the banner on the UI thread. onPreExecute creates the DatabaseHelper that
 * doInBackground needs, and tempList, which is shared with the fragment, carries the ads from one
 * step to the next.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.database.DatabaseHelper;

final class AdLoadTask extends AsyncTask {
	
		/** 所属的Fragment */
		final ProductFragment fragment;
		
		AdLoadTask(ProductFragment host) {
			this.fragment = host;
		}
		
		/** 将当前广告数据写入本地数据库，再从数据库读取广告图片 */
		@Override
		protected final Object doInBackground(Object... params) {
			// A null or empty list is not saved.
			if(fragment.tempList != null && fragment.tempList.size() > 0){
				fragment.dataManager.saveAds(fragment.tempList);
			}
			// tempList is replaced by the stored rows only when the database has ads; otherwise
			// the in-memory list is kept.
			if(fragment.dataManager.hasAds()){
				fragment.tempList = fragment.dataManager.getAds();
			}
			return null;
		}
		/** 数据更新完成后刷新UI上的广告信息 */
		@Override
		protected final void onPostExecute(Object result) {
			DebugLog.logDebug(fragment.tag, "refresh 获取广告图片");
			if(fragment.tempList != null && fragment.tempList.size() > 0){
				fragment.indicator.setRoundCount(fragment.tempList.size());
				fragment.bannerInitHandler.sendMessage(fragment.bannerInitHandler.obtainMessage());
				
				fragment.app.markReady();
				fragment.bannerHandler.sendMessage(new Message());
			}
			super.onPostExecute(result);
			// The loading dialog is dismissed whether or not any ads were found.
			AppUtils.dismissLoadingDialog();
		}
		@Override
		protected void onPreExecute() {
			fragment.dataManager = new DatabaseHelper(fragment.activity);
			super.onPreExecute();
		}
	};	// end of class AdLoadTask
