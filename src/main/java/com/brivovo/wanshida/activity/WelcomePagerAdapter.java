package com.brivovo.wanshida.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager over a fixed list of views, where each page object is its own view.
 */
final class WelcomePagerAdapter extends PagerAdapter {
    final WelcomeActivity activity;

    public WelcomePagerAdapter(WelcomeActivity activity, List pageViews) {
        this.activity = activity;
        this.pages = pageViews;
    }

    @Override
    public int getCount() {

        return pages.size();
    }

    // 是否是同一张图
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView((View) pages.get(arg1));

        // The view is added to the pager and also returned as the page key.
        return pages.get(arg1);
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) pages.get(arg1));

    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // Returns null, so no pager state is saved.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }

    private List pages;

}
