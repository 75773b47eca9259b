/*
 * Finishes MenuMembershipCardSortActivity on click, returning to the screen that opened it.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class SortBackListener implements View.OnClickListener {
	final MenuMembershipCardSortActivity sortActivity;
	
	SortBackListener(MenuMembershipCardSortActivity sortActivity) {
		this.sortActivity = sortActivity;
	}

	@Override
	public void onClick(View v) {
		sortActivity.finish();
	}
	
}
