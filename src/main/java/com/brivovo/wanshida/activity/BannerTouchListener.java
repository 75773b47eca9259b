package com.brivovo.wanshida.activity;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {
	
	final ProductFragment ghost;
	
	BannerTouchListener(ProductFragment host) {
		this.ghost = host;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			ghost.resumed = false;
			break;
		case MotionEvent.ACTION_UP:
			ghost.resumed = true;
			break;
		default:
			ghost.resumed = true;
			break;
		}
		return false;
	}
};
