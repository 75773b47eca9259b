/*
 * Opens GiftOrderListActivity with extra orderState=notcom, the same value the not-complete order
 * list uses, through startActivity, so no result returns to the fragment.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class GiftOrderListClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	GiftOrderListClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, GiftOrderListActivity.class);
		intent.putExtra("orderState", "notcom");
		this.fragment.startActivity(intent);
	}
}
