package com.brivovo.wanshida.activity;

import java.util.TimerTask;

/**
 * Timer task that hands each tick to the UI handler, since timer threads must not touch views.
 */
final class ImageChangingTimerTask extends TimerTask
{
  final MoreFragment fragment;

  private ImageChangingTimerTask(MoreFragment paramMoreFragment)
  {
    this.fragment = paramMoreFragment;
  }

  ImageChangingTimerTask(MoreFragment paramMoreFragment, byte paramByte)
  {
    this(paramMoreFragment);
  }

  public final void run()
  {
    this.fragment.handler.post(new ChangingTimerRunnable(this));
  }
}
