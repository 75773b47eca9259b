/*
 * Keeps MenuMembershipCardSortActivity's currentIndex in step with swipes. For each selected page
 * it calls changePage, then records the position that the prev and next buttons read.
 */
package com.brivovo.wanshida.activity;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MenuMembershipCardSortActivity sortActivity;
	
	PageChangeListener(MenuMembershipCardSortActivity sortActivity) {
		this.sortActivity = sortActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		sortActivity.changePage(position);
		sortActivity.currentIndex = position;
	}
}
