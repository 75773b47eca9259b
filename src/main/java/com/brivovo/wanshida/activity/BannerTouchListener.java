/*
 * Pauses the banner's auto-scroll while a finger is down or moving on it by clearing the
 * fragment's resumed flag. The flag is set again on release or on any other action.
 */
package com.brivovo.wanshida.activity;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {
	
	final ProductFragment fragment;
	
	BannerTouchListener(ProductFragment host) {
		this.fragment = host;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			fragment.resumed = false;
			break;
		case MotionEvent.ACTION_UP:
			fragment.resumed = true;
			break;
		default:
			fragment.resumed = true;
			break;
		}
		return false;
	}
};
