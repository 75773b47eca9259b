/*
 * Backs the banner ViewPager with a list of prebuilt views. Each page object is the view itself:
 * it is added to the container when instantiated and removed when destroyed, and isViewFromObject
 * matches pages by identity. Saving and restoring state do nothing.
 */
package com.brivovo.wanshida.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 商品Fragment的轮播广告图片滚动条的适配器
 * @ClassName: ProductBannerPagerAdapter 
 */
final class ProductBannerPagerAdapter extends PagerAdapter {
	
	/** 当前PageView中的Item视图，即广告图片 */
	private List views;
	
	/** 所属的Fragment */
	final ProductFragment fragment;
	
	public ProductBannerPagerAdapter(ProductFragment host, List views) {
		super();
		fragment = host;
		this.views = views;
	}
	
	/**
	 * Removes the view at the given position, so the list must not have been reordered since that
	 * page was created.
	 */
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}
	
	@Override
	public final void finishUpdate(View container) {}
	
	@Override
	public final int getCount() {
		return views.size();
	}
	
	@Override
	public final Object instantiateItem(View container, int position) {
		try {
			((ViewPager) container).addView((View) views.get(position), 0);
		} catch (Exception e) {}
		return views.get(position);
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the view itself as the page key.
		return view == object;
	}
	
	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}
	
	@Override
	public final Parcelable saveState() {
		return null;
	}
	
	@Override
	public final void startUpdate(View container) {
	}
}
