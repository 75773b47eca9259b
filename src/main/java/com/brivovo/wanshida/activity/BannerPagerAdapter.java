package com.brivovo.wanshida.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager over the fragment's pageViews; each page object is the view itself.
 */
final class BannerPagerAdapter extends PagerAdapter
{
  final MoreFragment fragment;

  BannerPagerAdapter(MoreFragment paramMoreFragment)
  {
    this.fragment = paramMoreFragment;
  }

  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramViewGroup.removeView((View)this.fragment.pageViews.get(paramInt));
  }

  public final int getCount()
  {
    return this.fragment.pageViews.size();
  }

  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    // Position must be within pageViews, or get throws.
    paramViewGroup.addView((View)this.fragment.pageViews.get(paramInt), 0);
    return this.fragment.pageViews.get(paramInt);
  }

  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
