/*
 * Opens OrderListActivity with orderState=all and request code 1, the unfiltered counterpart of
 * the not-complete list launched with code 5.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class OrderListAllClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	OrderListAllClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.fragment.hostActivity, OrderListActivity.class);
		intent.putExtra("orderState", "all");
		this.fragment.startActivityForResult(intent, 1);
	}
}
