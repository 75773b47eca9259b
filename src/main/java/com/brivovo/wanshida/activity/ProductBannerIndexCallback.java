/*
 * Indicator-dot callback for the product banner: tapping dot n makes the fragment's view pager
 * show page n.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.tools.RoundClickListener;

final class ProductBannerIndexCallback implements RoundClickListener {
	final ProductBannerInitHandler parent;

	ProductBannerIndexCallback(ProductBannerInitHandler productbanneriniterhandler) {
		parent = productbanneriniterhandler;
	}

	@Override
	public final void onRoundClick(int index) {
		parent.fragment.viewPager.setCurrentItem(index);
	}
}
