/*
 * Feeds the fragment's pageViews list to a ViewPager as banner pages. The pager asks for page
 * count, creation and removal by position, so the list must hold exactly the pages shown and must
 * not change without the pager being told.
 */
package com.brivovo.wanshida.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class BannerPagerAdapter extends PagerAdapter
{
  final MoreFragment fragment;

  BannerPagerAdapter(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    // Removes the same list entry that instantiateItem added for this position.
    container.removeView((View)this.fragment.pageViews.get(position));
  }

  public final int getCount()
  {
    return this.fragment.pageViews.size();
  }

  public final Object instantiateItem(ViewGroup container, int position)
  {
    // The page object is the View itself, so isViewFromObject below can match views by identity.
    container.addView((View)this.fragment.pageViews.get(position), 0);
    return this.fragment.pageViews.get(position);
  }

  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
