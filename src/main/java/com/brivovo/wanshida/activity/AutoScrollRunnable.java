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
			}
		}
	}
};	// end of class AutoScrollRunnable
