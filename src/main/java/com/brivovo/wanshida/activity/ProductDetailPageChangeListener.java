/*
 * Moves the product detail round indicator to the page the user swiped to, so the dots follow the
 * image pager; scroll progress and state changes are ignored.
 */
package com.brivovo.wanshida.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class ProductDetailPageChangeListener implements
		OnPageChangeListener {
	final ProductDetailActivity activity;

	ProductDetailPageChangeListener(ProductDetailActivity productdetailactivity) {
		activity = productdetailactivity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.roundIndicator.setCurrentIndex(position);
	}
}
