package com.brivovo.wanshida.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager over a fixed list of views; the page object returned for each position is the view itself,
 * which isViewFromObject relies on.
 */
final class MembershipCardPagerAdapter extends PagerAdapter
{
  final MenuMembershipCardSortActivity activity;
  private List views;

  public MembershipCardPagerAdapter(MenuMembershipCardSortActivity paramMenuMembershipCardSortActivity, List paramList)
  {
    this.activity = paramMenuMembershipCardSortActivity;
    this.views = paramList;
  }

  public final void destroyItem(View paramView, int paramInt, Object paramObject)
  {
    ((ViewPager)paramView).removeView((View)this.views.get(paramInt));
  }

  public final void finishUpdate(View paramView)
  {
  }

  public final int getCount()
  {
    return this.views.size();
  }

  /**
   * If adding the view fails, the exception is swallowed and the same view is still returned, so
   * the pager keeps a page for that position.
   */
  public final Object instantiateItem(View paramView, int paramInt)
  {
    try
    {
      ((ViewPager)paramView).addView((View)this.views.get(paramInt), 0);
      return this.views.get(paramInt);
    }
    catch (Exception localException)
    {
    }
    return this.views.get(paramInt);
  }

  /**
   * Identity comparison works only because instantiateItem returns the view it added.
   */
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
  {
  }

  /**
   * Returns null, so the pager keeps no state of its own across restarts.
   */
  public final Parcelable saveState()
  {
    return null;
  }

  public final void startUpdate(View paramView)
  {
  }
}
