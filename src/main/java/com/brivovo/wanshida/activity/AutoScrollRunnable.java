package com.brivovo.wanshida.activity;

final class AutoScrollRunnable implements Runnable {
	
	final ProductBannerHandler ghost;

	AutoScrollRunnable(ProductBannerHandler host) {
		this.ghost = host;
	}

	public final void run() {
		while (true) {
			if(ghost.fragment.resumed){
				ghost.fragment.loadHandler.sendEmptyMessage(ghost.fragment.counter.get());
				ProductFragment.advanceBannerIndex(ghost.fragment);
			} else {
				// 暂停或手指按住广告时，稍后再看，不空转
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {}
			}
		}
	}
};	// end of class AutoScrollRunnable
