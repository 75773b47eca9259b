/*
 * Opens MenuMembershipCardActivity for a result with request code 1, passing card and integral
 * fields from the fragment's current user info as extras.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class MembershipCardClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	MembershipCardClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, MenuMembershipCardActivity.class);
		// With no user info the screen still opens, just without any extras.
		if (this.fragment.currentUserInfo != null) {
			// Zero numbers and null or empty strings are left out, so the receiver sees a missing
			// extra instead of 0 or an empty string.
			if (this.fragment.currentUserInfo.cardLevel != 0) {
				intent.putExtra("cardLevel", this.fragment.currentUserInfo.cardLevel);
			}
			if (this.fragment.currentUserInfo.cardNumber != null && !"".equals(this.fragment.currentUserInfo.cardNumber)) {
				intent.putExtra("cardNumber", this.fragment.currentUserInfo.cardNumber);
			}
			if (this.fragment.currentUserInfo.oldCardNumber != null && !"".equals(this.fragment.currentUserInfo.oldCardNumber)) {
				intent.putExtra("oldcardNumber", this.fragment.currentUserInfo.oldCardNumber);
			}
			if (this.fragment.currentUserInfo.currentIntegral != 0) {
				intent.putExtra("currentIntergral", this.fragment.currentUserInfo.currentIntegral);
			}
			if (this.fragment.currentUserInfo.totalIntegral != 0) {
				intent.putExtra("totalIntegral", this.fragment.currentUserInfo.totalIntegral);
			}
		}
		this.fragment.startActivityForResult(intent, 1);
	}
}
