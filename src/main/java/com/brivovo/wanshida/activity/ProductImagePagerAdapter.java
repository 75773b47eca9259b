/*
 * Pager adapter over a fixed list of ready-made views. Each page is the view at that position,
 * added to the container when shown and removed when destroyed.
 */
package com.brivovo.wanshida.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class ProductImagePagerAdapter extends PagerAdapter {
	final ProductDetailActivity activity;
	private List pages;

	public ProductImagePagerAdapter(ProductDetailActivity productdetailactivity, List list) {
		activity = productdetailactivity;
		pages = list;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) pages.get(position));
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Because each page object is the view itself, an identity comparison is enough.
		return view == object;
	}
}
