/*
 * When the list is scrolled to the bottom, shows the "load more" prompt if the activity's hasMore
 * flag is set and hides it otherwise. Nothing is fetched here.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.tools.OnBottomReachedListener;

/** 滚动到底部的回调函数 */
final class BottomLoadListener implements OnBottomReachedListener {
	
	/** 所属的Activity */
	final ProductListPoolActivity activity;
	
	BottomLoadListener(ProductListPoolActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onBottomReached() {
		DebugLog.logVerbose(activity.TAG, "onBottom,canGetMore:" + activity.hasMore);
		if(activity.hasMore){
			activity.loadingText.setVisibility(View.VISIBLE);
			activity.loadingText.setText("点击加载更多");
		}else{
			activity.loadingText.setVisibility(View.GONE);
		}
	}
};
