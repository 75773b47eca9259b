/*
 * Each click shows a loading label, increases the activity's pageIndex by one, and then calls
 * loadProductPage.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/** 加载更多数据的按钮 */
final class LoadMoreClickListener implements View.OnClickListener {
	
	/** 所属的Activity */
	final ProductListPoolActivity activity;
	
	LoadMoreClickListener(ProductListPoolActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onClick(View v) {
		activity.loadingText.setText("正在加载...");
		++activity.pageIndex;
		activity.loadProductPage();
	}
};
