/*
 * Share button on the product page. It passes ProductDetailShareCallback to requireShareLogin
 * instead of sharing directly.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class ProductDetailShareClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	ProductDetailShareClickListener(ProductDetailActivity productdetailactivity) {
		activity = productdetailactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.requireShareLogin(new ProductDetailShareCallback(this));
	}
}
