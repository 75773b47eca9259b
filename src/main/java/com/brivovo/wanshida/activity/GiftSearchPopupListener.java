/*
 * Shows the search mode dropdown anchored below the clicked view, at the popup's configured x and
 * y offsets.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.wanshida.tools.DropdownPopup;

final class GiftSearchPopupListener implements OnClickListener {
	final GiftSearchActivity activity;

	GiftSearchPopupListener(
			final GiftSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final DropdownPopup popupMenu = activity.popupMenu;
		popupMenu.popupWindow.showAsDropDown(v, popupMenu.xOffset, popupMenu.yOffset);
		// Focusable and outside-touchable are set after the popup is shown, so update() is needed
		// to apply them to the window already on screen.
		popupMenu.popupWindow.setFocusable(true);
		popupMenu.popupWindow.setOutsideTouchable(true);
		popupMenu.popupWindow.update();
	}
}
