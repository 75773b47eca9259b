/*
 * Forwards every touch on the view it is attached to into the gift detail viewPager and returns
 * whether the pager handled it.
 */
package com.brivovo.wanshida.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class PagerTouchListener implements OnTouchListener {
	final GiftDetailActivity activity;

	PagerTouchListener(
			final GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		return activity.viewPager.dispatchTouchEvent(event);
	}
}
