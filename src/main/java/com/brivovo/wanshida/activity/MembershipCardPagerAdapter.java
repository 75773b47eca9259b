/*
 * Pages the given list of views in a ViewPager using the View-based PagerAdapter callbacks. Each
 * page object is its own View, and no pager state is saved or restored.
 */
package com.brivovo.wanshida.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

final class MembershipCardPagerAdapter extends PagerAdapter
{
  final MenuMembershipCardSortActivity activity;
  private List views;

  public MembershipCardPagerAdapter(MenuMembershipCardSortActivity activity, List views)
  {
    this.activity = activity;
    this.views = views;
  }

  /**
   * The container is cast to ViewPager, so this adapter works only with a ViewPager.
   */
  public final void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)this.views.get(position));
  }

  public final void finishUpdate(View container)
  {
  }

  public final int getCount()
  {
    return this.views.size();
  }

  public final Object instantiateItem(View container, int position)
  {
    // Any exception from addView is swallowed, and the view is returned anyway, so the pager still
    // gets its page object.
    try
    {
      ((ViewPager)container).addView((View)this.views.get(position), 0);
      return this.views.get(position);
    }
    catch (Exception e)
    {
    }
    return this.views.get(position);
  }

  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  public final void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  /**
   * Returning null here, with restoreState ignoring its input, means the pager position is not
   * kept by this adapter.
   */
  public final Parcelable saveState()
  {
    return null;
  }

  public final void startUpdate(View container)
  {
  }
}
