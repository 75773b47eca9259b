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
			fragment.dataManager.clearCategories();
			for (int i = 0; i < fragment.children.size(); ++i) {
				// 缓存一级分类数据
				fragment.dataManager.saveFirstClass(fragment.children.get(i).id, 
						fragment.children.get(i).getParentId(), fragment.children.get(i).name,
						fragment.children.get(i).imageUrl, fragment.children.get(i).description,
						fragment.children.get(i).updateTime,fragment.children.get(i).sortOrder);
				
				// 缓存子规格（二级分类）数据
				if (fragment.children.get(i).specs != null) {
					for (int j = 0; j < fragment.children.get(i).specs.size(); ++j) {
						fragment.dataManager.saveSecondClass(
									fragment.children.get(i).id,
									fragment.children.get(i).specs.get(j).id,
									fragment.children.get(i).specs.get(j).name,
									fragment.children.get(i).specs.get(j).imageUrl,
									fragment.children.get(i).specs.get(j).sortOrder
								);
					}
				}
			}
			if(fragment.dataManager.hasFirstClasses()){
				fragment.children = fragment.dataManager.loadFirstClasses();
			}
			fragment.groups.addAll(fragment.children);
			return null;
		}
		
		@Override
		protected final void onPostExecute(Object result) {
			ProductFragment.refreshProductList(fragment);
			super.onPostExecute(result);
			AppUtils.dismissLoadingDialog();
			ProductFragment.requestFirstPage();
		}
		
		@Override
		protected void onPreExecute() {
			fragment.loadingMore = fragment.children.get(0).key;
			fragment.dataManager = new DatabaseHelper(fragment.activity6);
			super.onPreExecute();
		}
	};	// end of class ProductCacheTask
