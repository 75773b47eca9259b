/*
 * Keeps the gift image pager's surroundings in step with it: each scroll step redraws
 * pagerContainer, and each page selection moves the indicator to the same index.
 */
package com.brivovo.wanshida.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class GiftPageChangeListener implements OnPageChangeListener {
	final GiftDetailActivity activity;

	GiftPageChangeListener(
			final GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		// If pagerContainer is null, scrolling triggers no redraw.
		if (activity.pagerContainer != null) {
			activity.pagerContainer.invalidate();
		}
	}

	@Override
	public void onPageSelected(final int position) {
		activity.indicator.setCurrentIndex(position);
	}
}
