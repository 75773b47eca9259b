package com.brivovo.wanshida.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one order list row so getView avoids repeated findViewById.
 */
final class OrderListHolder {// 订单列表项

		TextView state;

		TextView orderId;

		TextView date;

		TextView time;

		TextView name;

		TextView phone;

		TextView personCount;

		TextView integralCount;

		TextView exchangeCode;

		TextView productCount;

		ImageView stateImage;

		/**
		 * The owning adapter. Every view field stays null until the row is bound.
		 */
		final OrderListAdapter adapter;

		OrderListHolder(OrderListAdapter adapter) {
			this.adapter = adapter;
		}
	}
