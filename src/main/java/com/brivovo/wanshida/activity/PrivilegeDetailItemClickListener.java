/*
 * Opens ProductDetailActivity for a tapped item in the privilege detail list, passing its id,
 * title, content and price as extras.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PrivilegeDetailItemClickListener implements AdapterView.OnItemClickListener {
	final PrivilegeDetailActivity activity;

	PrivilegeDetailItemClickListener(PrivilegeDetailActivity privilegedetailactivity) {
		activity = privilegedetailactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The intent is stored in the activity's intent field, replacing any earlier one.
		activity.intent = new Intent(activity, ProductDetailActivity.class);
		activity.intent.putExtra("productId",
				Integer.valueOf(activity.items.get(position).id));
		activity.intent.putExtra("product_title",
				activity.items.get(position).title);
		activity.intent.putExtra("product_content",
				activity.items.get(position).content);

		activity.intent.putExtra("product_price",
				activity.items.get(position).price);
		// Price display is always switched on for products reached from a privilege.
		activity.intent.putExtra("flag_showPrice", true);
		activity.startActivity(activity.intent);
	}
}
