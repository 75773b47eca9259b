package com.brivovo.wanshida.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the indicator and the pager container in step with the visible page.
 */
final class GiftPageChangeListener implements OnPageChangeListener {
	final GiftDetailActivity activity;

	GiftPageChangeListener(
			final GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {
	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
		if (activity.pagerContainer != null) {
			// Redraws the container on every scroll step so neighbouring pages drawn outside the
			// pager stay current.
			activity.pagerContainer.invalidate();
		}
	}

	@Override
	public void onPageSelected(final int arg0) {
		activity.indicator.setCurrentIndex(arg0);
	}
}
