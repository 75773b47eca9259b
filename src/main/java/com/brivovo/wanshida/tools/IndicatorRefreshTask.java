package com.brivovo.wanshida.tools;

/**
 * PagerIndicator组件UI线程[幕后]刷新任务
 */
final class IndicatorRefreshTask implements Runnable {
	final PagerIndicator indicator;
    IndicatorRefreshTask(PagerIndicator indicator) {
    	this.indicator = indicator;
    }
	
	/* 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
        // Loops on a background thread while animating is true, waking every refreshInterval
        // milliseconds.
        while (indicator.animating) {
            try { Thread.sleep(indicator.refreshInterval); }
            catch (InterruptedException e) { e.printStackTrace(); }
            // invalidate must run on the UI thread, so each tick is posted to the view.
            indicator.post(new InvalidateRunnable(this));
        }
	}
}
