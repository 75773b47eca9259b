/*
 * Keeps the fragment's pagerIndicator in step with the banner ViewPager; only page selection is
 * handled.
 */
package com.brivovo.wanshida.activity;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MoreFragment fragment;

  TabPageChangeListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onPageScrollStateChanged(int state)
  {
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public final void onPageSelected(int position)
  {
    // Called for auto-advance and for swipes alike, so the indicator follows either.
    this.fragment.pagerIndicator.setCurrentIndex(position);
  }
}
