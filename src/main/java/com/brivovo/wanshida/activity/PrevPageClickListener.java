/*
 * Moves the sort pager one page back: it updates currentIndex, calls changePage and scrolls
 * viewPager.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class PrevPageClickListener implements View.OnClickListener {
	final MenuMembershipCardSortActivity sortActivity;
	
	PrevPageClickListener(MenuMembershipCardSortActivity sortActivity) {
		this.sortActivity = sortActivity;
	}

	@Override
	public void onClick(View v) {
		// Page 0 is the first page, so at currentIndex 0 the click is ignored.
		if (sortActivity.currentIndex <= 0)
			return;
		sortActivity.currentIndex = sortActivity.currentIndex - 1;
		sortActivity.changePage(sortActivity.currentIndex);
		sortActivity.viewPager.setCurrentItem(sortActivity.currentIndex);
	}
}
