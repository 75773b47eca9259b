/*
 * Rebuilds the local category cache from the fragment's children list in the background. It clears
 * the stored classes, writes each first-level class and its items as second-level classes, reads
 * the first-level classes back into children, and appends them to groups. On the UI thread it then
 * builds the expandable list adapter, dismisses the loading dialog and requests the first page.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.DatabaseHelper;

/** 更新本地缓存数据库的商品分类和规格分类 */
final class ProductCacheTask extends AsyncTask {
	
		/** 所属的Fragment */
		final ProductFragment fragment;
		
		ProductCacheTask(ProductFragment host) {
			this.fragment = host;
		}
	
		@Override
		protected final Object doInBackground(Object... params) {
			// Because the cache is cleared first, any class missing from children is dropped from
			// the cache.
			fragment.dataManager.clearClasses();
			for (int i = 0; i < fragment.children.size(); ++i) {
				// 缓存一级分类数据
				fragment.dataManager.saveFirstClass(fragment.children.get(i).id, 
						fragment.children.get(i).computeState(), fragment.children.get(i).name,
						fragment.children.get(i).url, fragment.children.get(i).updateTime,
						fragment.children.get(i).timestamp,fragment.children.get(i).orderBy);
				
				// 缓存子规格（二级分类）数据
				if (fragment.children.get(i).items != null) {
					for (int j = 0; j < fragment.children.get(i).items.size(); ++j) {
						fragment.dataManager.saveSecondClass(
									fragment.children.get(i).id,
									fragment.children.get(i).items.get(j).id,
									fragment.children.get(i).items.get(j).title,
									fragment.children.get(i).items.get(j).url,
									fragment.children.get(i).items.get(j).sort
								);
					}
				}
			}
			if(fragment.dataManager.hasFirstClasses()){
				fragment.children = fragment.dataManager.getFirstClasses();
			}
			// addAll appends to whatever groups already holds.
			fragment.groups.addAll(fragment.children);
			return null;
		}
		
		@Override
		protected final void onPostExecute(Object result) {
			ProductFragment.setupExpandableAdapter(fragment);
			super.onPostExecute(result);
			AppUtils.dismissLoadingDialog();
			ProductFragment.requestFirstPage();
		}
		
		@Override
		protected void onPreExecute() {
			// children must hold at least one class here, because get(0) on an empty list throws.
			fragment.loadingMore = fragment.children.get(0).key;
			fragment.dataManager = new DatabaseHelper(fragment.activity);
			super.onPreExecute();
		}
	};	// end of class ProductCacheTask
