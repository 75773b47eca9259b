/*
 * On any message, links the banner indicator and the view pager. Dot taps move the pager, and page
 * changes go to ProductBannerPageChangeListener.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

final class ProductBannerInitHandler extends Handler{
	final ProductFragment fragment;
	
	ProductBannerInitHandler(ProductFragment productfragment) {
		fragment = productfragment;
	}

	@Override
	public final void handleMessage(Message message) {
		fragment.indicator.setOnRoundClickListener(new ProductBannerIndexCallback(this));
		fragment.viewPager.setOnPageChangeListener(new ProductBannerPageChangeListener(this));
	}
}
