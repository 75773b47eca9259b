/*
 * Indicator-dot callback for the product image pager: tapping dot n shows image page n.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.tools.RoundClickListener;

final class ProductDetailPageCallback implements RoundClickListener {
	final ProductDetailActivity activity;

	ProductDetailPageCallback(ProductDetailActivity productdetailactivity) {
		activity = productdetailactivity;
	}

	@Override
	public final void onRoundClick(int index) {
		activity.viewPager.setCurrentItem(index);
	}
}
