/*
 * Loops without end. While the fragment's resumed flag is set, it posts the current banner index
 * to loadHandler and advances it; otherwise it checks again every 500 ms.
 */
package com.brivovo.wanshida.activity;

final class AutoScrollRunnable implements Runnable {
	
	final ProductBannerHandler handler;

	AutoScrollRunnable(ProductBannerHandler host) {
		this.handler = host;
	}

	public final void run() {
		while (true) {
			if(handler.fragment.resumed){
				handler.fragment.loadHandler.sendEmptyMessage(handler.fragment.counter.get());
				ProductFragment.advanceBannerIndex(handler.fragment);
			} else {
				// 暂停或手指按住广告时，稍后再看，不空转
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {}
			}
		}
	}
};	// end of class AutoScrollRunnable
