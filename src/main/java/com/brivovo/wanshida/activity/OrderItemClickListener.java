/*
 * Opens OrderDetailActivity for the tapped order with request code 2, after storing the order on
 * the ApplicationManager application object and passing its orderFormId as extra orderId.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.OrderItem;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListActivity activity;

	OrderItemClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DebugLog.logVerbose(this.activity.tag, "listView onItemClick,position:" + position);
		Intent intent = new Intent(this.activity, OrderDetailActivity.class);
		((ApplicationManager) this.activity.getApplication()).setSelectedOrder((OrderItem) this.activity.currentOrders.get(position - 1));
		intent.putExtra("orderId", ((OrderItem) this.activity.currentOrders.get(position - 1)).orderFormId);
		this.activity.startActivityForResult(intent, 2);
	}
}
