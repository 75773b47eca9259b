/*
 * Watches touches on a LazyScrollView. When a finger lifts and both the child view and the bottom
 * listener are set, it schedules LazyScrollHandler's bottom check for 200 ms later.
 */
package com.brivovo.wanshida.tools;

import android.view.MotionEvent;
import android.view.View;

/**
 * LazyScrollView组件OnTouchListener事件监听器
 */
final class LazyScrollTouchListener implements View.OnTouchListener {
	final LazyScrollView scrollView;
	LazyScrollTouchListener(LazyScrollView scrollView) {
		this.scrollView = scrollView;
	}
	
	/* 
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (scrollView.childView != null && scrollView.bottomReachedListener != null) {
				scrollView.handler.sendMessageDelayed(
						scrollView.handler.obtainMessage(1), 200L);
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event to the view itself, so normal scrolling still happens.
		return false;
	}
}
