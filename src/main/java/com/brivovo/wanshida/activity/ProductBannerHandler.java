/*
 * Builds the product banner carousel from fragment.tempList, making one inflated, clickable image
 * page per entry. It then installs a new pager adapter and, unless hasCache is set, starts an
 * auto-scroll thread. The first entry's title fills the caption.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.StringUtil;

import java.util.ArrayList;

final class ProductBannerHandler extends Handler {
	final ProductFragment fragment;

	ProductBannerHandler(ProductFragment productfragment) {
		fragment = productfragment;
	}

	@Override
	public final void handleMessage(Message message) {
		// carouselItems is replaced on every message, so pages from an earlier message are not
		// reused.
		fragment.carouselItems = new ArrayList();
		// A null or empty list, or a null first entry, leaves the pager untouched.
		if (fragment.tempList != null && !fragment.tempList.isEmpty() && fragment.tempList.get(0) != null) {
			String region = fragment.tempList.get(0).title;
			fragment.picTitleView.setText(StringUtil.truncateWithSuffix(region, "..."));

			for (int index = 0; (index < fragment.tempList.size());) {
				View layout;
				try {
					layout = LayoutInflater.from(fragment.activity).inflate(
							R.layout.product_service_ad_default_view, null);
				} catch (OutOfMemoryError oom) {
					// On OutOfMemoryError the handler returns at once. Pages built so far stay in
					// carouselItems, but no adapter is set and no scrolling starts.
					return;
				}

				ImageView imageView = (ImageView) layout
						.findViewById(R.id.product_service_ad_image);

				// A picture that fails to decode is printed, and the page is kept without an
				// image.
				try {
					imageView.setImageBitmap(AppUtils
							.decodeSampledBitmap(fragment.tempList.get(index).picBytes));
				} catch (Exception e) {
					e.printStackTrace();
				}
				fragment.pageView = layout;
				fragment.pageView
						.setOnClickListener(new BannerClickListener(this));

				fragment.carouselItems.add(fragment.pageView);
				++index;
			}

			fragment.bannerAdapter = new ProductBannerPagerAdapter(fragment, fragment.carouselItems);
			fragment.viewPager.setAdapter(fragment.bannerAdapter);
			if (!fragment.hasCache) {
				new Thread(new AutoScrollRunnable(this)).start();
			}
		}
	}
}
