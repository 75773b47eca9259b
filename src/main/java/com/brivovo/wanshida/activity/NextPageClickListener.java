/*
 * Moves the membership card sort pager one page forward: it updates currentIndex, calls changePage
 * and then scrolls viewPager.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
	final MenuMembershipCardSortActivity sortActivity;
	
	NextPageClickListener(MenuMembershipCardSortActivity sortActivity) {
		this.sortActivity = sortActivity;
	}

	@Override
	public void onClick(View v) {
		// Stops at the last page, index pageCount - 1. With pageCount 3 and currentIndex 2, the
		// click does nothing.
		if (sortActivity.currentIndex >= sortActivity.pageCount - 1)
			return;
		sortActivity.currentIndex = sortActivity.currentIndex + 1;
		sortActivity.changePage(sortActivity.currentIndex);
		sortActivity.viewPager.setCurrentItem(sortActivity.currentIndex);
	}
}
