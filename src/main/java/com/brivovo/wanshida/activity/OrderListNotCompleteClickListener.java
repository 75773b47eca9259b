/*
 * Opens OrderListActivity filtered to orderState=notcom with request code 5, so its return is told
 * apart from the all-orders list launched with code 1.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class OrderListNotCompleteClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	OrderListNotCompleteClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, OrderListActivity.class);
		intent.putExtra("orderState", "notcom");
		this.fragment.startActivityForResult(intent, 5);
	}
}
