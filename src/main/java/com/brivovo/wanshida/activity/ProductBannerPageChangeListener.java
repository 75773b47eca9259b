/*
 * Keeps the banner indicator, the fragment's counter and the caption in step with the page the
 * user lands on; scroll callbacks are ignored.
 */
package com.brivovo.wanshida.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.brivovo.wanshida.database.StringUtil;

import java.util.concurrent.atomic.AtomicInteger;

final class ProductBannerPageChangeListener implements
		OnPageChangeListener {
	final ProductBannerInitHandler parent;

	ProductBannerPageChangeListener(
			ProductBannerInitHandler productbanneriniterhandler) {
		parent = productbanneriniterhandler;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int index) {
		parent.fragment.indicator.setCurrentIndex(index);
		// A fresh AtomicInteger replaces the counter rather than updating the old one.
		parent.fragment.counter = new AtomicInteger(index);
		// The selected index must be valid in tempList, since the caption is read from that entry.
		java.lang.String region = parent.fragment.tempList.get(index).title;
		parent.fragment.picTitleView.setText(StringUtil.truncateWithSuffix(
				region, "..."));
	}
}
