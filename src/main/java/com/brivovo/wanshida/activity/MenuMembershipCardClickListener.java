/*
 * Opens MenuMembershipCardActivity with no extras and no request code, unlike the other launch of
 * that screen, which passes card details and waits for a result.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class MenuMembershipCardClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	MenuMembershipCardClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, MenuMembershipCardActivity.class);
		this.fragment.startActivity(intent);
	}
}
