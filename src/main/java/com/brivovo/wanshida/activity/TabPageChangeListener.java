package com.brivovo.wanshida.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page indicator in step with the pager; only selection matters here.
 */
final class TabPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MoreFragment fragment;

  TabPageChangeListener(MoreFragment paramMoreFragment)
  {
    this.fragment = paramMoreFragment;
  }

  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  /**
   * The indicator index equals the pager position.
   */
  public final void onPageSelected(int paramInt)
  {
    this.fragment.pagerIndicator.setCurrentIndex(paramInt);
  }
}
