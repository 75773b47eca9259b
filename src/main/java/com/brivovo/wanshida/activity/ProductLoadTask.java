/*
 * Loads the cached first-level classes from the local database in the background. If there are
 * any, it shows them through the fragment's expandable list. Whether or not classes were found, it
 * then dismisses the loading dialog and starts an AdRefreshTask, stored as firstPageTask, so the
 * cached ads follow the cached classes.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.DatabaseHelper;

final class ProductLoadTask extends AsyncTask {

	/** 所属的Fragment */
	final ProductFragment fragment;
	
	ProductLoadTask(ProductFragment host) {
		this.fragment = host;
	}

	@Override
	protected Object doInBackground(Object... params) {
		if(fragment.dataManager.hasFirstClasses()){
			fragment.children = fragment.dataManager.getFirstClasses();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// 若数据库中有一级分类数据，首先显示出本地分类、商品数据
		if(fragment.children != null && fragment.children.size() > 0){
			fragment.loadingMore = fragment.children.get(0).key;
			fragment.groups.addAll(fragment.children);
			ProductFragment.setupExpandableAdapter(fragment);
		}
		AppUtils.dismissLoadingDialog();
		
		fragment.firstPageTask = new AdRefreshTask(fragment);
		fragment.firstPageTask.execute(new String[]{""});
	}

	@Override
	protected void onPreExecute() {
		fragment.dataManager = new DatabaseHelper(fragment.activity);
		super.onPreExecute();
	}
};	// end of class ProductLoadTask
