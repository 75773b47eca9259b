package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

import com.brivovo.wanshida.custom.DebugLog;

/**
 * Receives the image-changing tick (what == 1) and shows the next banner page, after the last
 * one the first again.
 */
final class ImageChangingHandler extends Handler
{
  final MoreFragment fragment;

  ImageChangingHandler(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg.what == 1)
    {
      DebugLog.logVerbose(this.fragment.tag, "ChangingHandler收到消息，自动切换画面...");
      this.fragment.viewPager.setCurrentItem((this.fragment.viewPager.getCurrentItem() + 1) % this.fragment.pageViews.size());
    }
  }
}
