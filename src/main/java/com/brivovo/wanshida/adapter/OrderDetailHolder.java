/*
 * Holds the six views of one order-detail row so getView looks them up only once, when the row is
 * inflated.
 */
package com.brivovo.wanshida.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class OrderDetailHolder {// 订单详情列表项

		TextView titleView;

		TextView priceView;

		TextView contentView;

		TextView countView;

		ImageView imageView;
		
		ProgressBar progressBar;

		final OrderDetailAdapter adapter;

		OrderDetailHolder(OrderDetailAdapter adapter) {
			this.adapter = adapter;
		}
	}
