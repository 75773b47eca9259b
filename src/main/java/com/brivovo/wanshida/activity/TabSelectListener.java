/*
 * Moves the fragment's ViewPager to the round indicator's tapped index, mirroring
 * TabPageChangeListener.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.tools.RoundClickListener;

final class TabSelectListener
  implements RoundClickListener
{
  final MoreFragment fragment;

  TabSelectListener(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onRoundClick(int index)
  {
    this.fragment.viewPager.setCurrentItem(index);
  }
}
