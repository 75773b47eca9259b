/*
 * Opens MenuMembershipCardSortActivity and passes the current card's level as the string extra
 * "cardLevel"; for example, level 2 is sent as "2".
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class SortClickListener implements View.OnClickListener {
	final MenuMembershipCardActivity cardActivity;

	SortClickListener(MenuMembershipCardActivity cardActivity) {
		this.cardActivity = cardActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(cardActivity.activity,
				MenuMembershipCardSortActivity.class);
		intent.putExtra("cardLevel", String.valueOf(cardActivity.cardInfo.cardLevel));
		cardActivity.startActivity(intent);
	}
}
