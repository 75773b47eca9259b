package com.brivovo.wanshida.activity;

import android.support.v4.view.ViewPager;

/**
 * Only selection matters; it keeps currentIndex matching the swiped page so the arrow buttons stay
 * in step.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MenuMembershipCardSortActivity sortActivity;
	
	PageChangeListener(MenuMembershipCardSortActivity sortActivity) {
		this.sortActivity = sortActivity;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int i) {
		sortActivity.changePage(i);
		sortActivity.currentIndex = i;
	}
}
