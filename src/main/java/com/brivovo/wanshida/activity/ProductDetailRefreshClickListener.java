package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * This button calls exitPage, despite the class name.
 */
final class ProductDetailRefreshClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	ProductDetailRefreshClickListener(ProductDetailActivity productdetailactivity)
    {
        activity = productdetailactivity;
    }

	@Override
	public final void onClick(View view) {
		activity.exitPage();
	}
}
