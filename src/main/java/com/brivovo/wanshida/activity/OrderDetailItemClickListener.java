/*
 * Opens ProductDetailActivity for the tapped dish with request code 1, using the list position
 * directly as the index into items.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivovo.wanshida.model.DishItem;

final class OrderDetailItemClickListener implements AdapterView.OnItemClickListener {
	final OrderDetailActivity activity;

	OrderDetailItemClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity, ProductDetailActivity.class);
		// productId is held as a string and parsed to an int here; a non-numeric value would throw
		// NumberFormatException.
		intent.putExtra("productId", Integer.parseInt(((DishItem) this.activity.items.get(position)).productId));
		this.activity.startActivityForResult(intent, 1);
	}
}
