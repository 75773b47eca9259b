/*
 * Opens the shopping cart screen, ShopcartScrollActivity, from the product detail page on any
 * click of the attached view.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

final class ShopcartOpenClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	ShopcartOpenClickListener(ProductDetailActivity productdetailactivity) {
		activity = productdetailactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.self, ShopcartScrollActivity.class);
		activity.startActivity(intent);
	}
}
