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
		DebugLog.logVerbose(activity.tag, "onBottom,canGetMore:" + activity.canGetMore);
		if(activity.canGetMore){
			activity.loadMoreButton.setVisibility(View.VISIBLE);
			activity.loadMoreButton.setText("点击加载更多");
		}else{
			activity.loadMoreButton.setVisibility(View.GONE);
		}
	}
};
