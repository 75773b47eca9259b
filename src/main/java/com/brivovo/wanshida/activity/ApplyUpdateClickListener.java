/*
 * Handles the membership card update button. With no network or no logged-in user it only shows a
 * long toast. Otherwise it disables the button and starts MembershipCardUpdateTask with the user
 * id.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;

final class ApplyUpdateClickListener implements View.OnClickListener {
	final MenuMembershipCardActivity cardActivity;
	
	ApplyUpdateClickListener(MenuMembershipCardActivity cardActivity) {
		this.cardActivity = cardActivity;
	}

	@Override
	public void onClick(View v) {
		if (!cardActivity.isOnline) {
			AppUtils.showLongToast(
					cardActivity.getString(R.string.no_network), cardActivity.activity);
		} else {
			if (AppUtils.userInfo == null
					|| AppUtils.userInfo.userId == null) {
				// Returns right after the toast without starting a task, so the button stays
				// clickable.
				AppUtils.showLongToast("\u60a8\u5c1a\u672a\u767b\u5f55\uff0c\u8bf7\u5148\u767b\u5f55\u3002", cardActivity.activity);
				return;
			} else {
				// Disabled until MembershipCardUpdateTask re-enables it in onPostExecute.
				cardActivity.applyUpdateButton.setClickable(false);
				// The user id is the task's only parameter and becomes params[0] in updateCard.
				String uid = AppUtils.userInfo.userId;
				(new MembershipCardUpdateTask(cardActivity)).execute(new String[] { uid });
				return;
			}
		}
	}
}
