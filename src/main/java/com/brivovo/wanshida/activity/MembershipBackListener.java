/*
 * Finishes MenuMembershipCardActivity on click, so the back button returns to the screen that
 * opened it.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class MembershipBackListener implements View.OnClickListener {
	final MenuMembershipCardActivity cardActivity;
	
	MembershipBackListener(MenuMembershipCardActivity cardActivity) {
		this.cardActivity = cardActivity;
	}

	@Override
	public void onClick(View v) {
		cardActivity.finish();
	}
}
