/*
 * Moves the fragment's banner ViewPager to the page index carried in each message's what field.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 响应自动滚动消息的Handler
 */
final class ScrollHandler extends Handler {
	
	final ProductFragment fragment;
	
	ScrollHandler(ProductFragment host) {
		this.fragment = host;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		fragment.viewPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}; // end of class ScrollHandler
