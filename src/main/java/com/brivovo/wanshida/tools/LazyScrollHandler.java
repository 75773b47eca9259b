/*
 * Processes the delayed message 1 that LazyScrollTouchListener posts after a touch ends. It checks
 * whether the LazyScrollView is scrolled to the bottom of its child and, if so, calls
 * bottomReachedListener.
 */
package com.brivovo.wanshida.tools;

import android.os.Handler;
import android.os.Message;

/**
 * LazyScrollView组件Handler消息处理器
 */
final class LazyScrollHandler extends Handler {
	
	final LazyScrollView scrollView;
	LazyScrollHandler(LazyScrollView scrollView) {
		this.scrollView = scrollView;
	}
	
	/* 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: 
            int childHeight = scrollView.childView.getMeasuredHeight();
			int scrollY = scrollView.getScrollY();
			// For example, a 1200 px child in an 800 px view counts as reached once scrollY is 400
			// or more.
			boolean bottomReached = childHeight <= scrollY + scrollView.getHeight();
			if (bottomReached) {
				if (scrollView.bottomReachedListener != null) {
					scrollView.bottomReachedListener.onBottomReached();
					return;
				}
			} else if (scrollY == 0) {
				// 到达顶部时无回调
				if (scrollView.bottomReachedListener != null) {
					return;
				}
			} else {
				if (scrollView.bottomReachedListener != null) {
					return;
				}
			}
			break;
		}
	}
}
