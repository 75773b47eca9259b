/*
 * Copies the chosen dropdown entry into popView; GiftSearchClickListener later compares this text
 * with string resources to choose the search mode.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.tools.OnItemSelectedListener;

final class GiftSearchModeListener implements OnItemSelectedListener {
	final GiftSearchActivity activity;

	GiftSearchModeListener(
			final GiftSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(final int index) {
		activity.popView.setText(activity.popupItems[index]);
	}
}
