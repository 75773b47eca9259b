/*
 * Holds only the product detail activity it was created for and forwards every click to it.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Back button: leaves the page through exitPage.
 */
final class ProductDetailBackClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	ProductDetailBackClickListener(ProductDetailActivity productdetailactivity)
    {
        activity = productdetailactivity;
    }

	@Override
	public final void onClick(View view) {
		activity.exitPage();
	}
}
