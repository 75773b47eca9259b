/*
 * PagerAdapter over a fixed list of prebuilt welcome views: each page object is the view itself,
 * added to the ViewPager when instantiated and removed when destroyed; no state is saved or
 * restored.
 */
package com.brivovo.wanshida.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

final class WelcomePagerAdapter extends PagerAdapter {
    final WelcomeActivity activity;

    public WelcomePagerAdapter(WelcomeActivity activity, List pageViews) {
        this.activity = activity;
        this.pages = pageViews;
    }

    @Override
    public int getCount() {

        // The count comes straight from the list passed in, so an empty list shows no pages.
        return pages.size();
    }

    // 是否是同一张图
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the very view it added as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pages.get(position));

        return pages.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));

    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

    private List pages;

}
