/*
 * Background loop that drives the banner auto-advance. Every 5 seconds it posts message what 1,
 * the value ImageChangingHandler turns into a page step, to the fragment's helper. It runs until
 * the fragment's networkAvailable flag becomes false.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.DebugLog;

final class ImageChangingLoopRunnable
  implements Runnable
{
  final MoreFragment fragment;

  ImageChangingLoopRunnable(MoreFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void run()
  {
    while (true)
    {
      // The flag is re-read on each pass, so clearing it ends the thread within one sleep, at most
      // about 5 seconds.
      if (!this.fragment.networkAvailable)
      {
        DebugLog.logVerbose(this.fragment.tag, "图片自动切换的线程已结束...");
        return;
      }
      try
      {
        Thread.sleep(5000L);
        // The page change happens on the helper's thread, not on this worker thread.
        this.fragment.helper.obtainMessage(1).sendToTarget();
      }
      catch (InterruptedException e)
      {
        // An interrupt does not stop the loop; only networkAvailable does.
        e.printStackTrace();
        DebugLog.logInfo(this.fragment.tag, "changingHandler is Interrupted");
      }
    }
  }
}
