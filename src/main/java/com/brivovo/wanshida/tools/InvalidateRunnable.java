/*
 * Posted by IndicatorRefreshTask's background loop so that the PagerIndicator's invalidate, and
 * the redraw it requests, runs on the UI thread.
 */
package com.brivovo.wanshida.tools;

/**
 * PagerIndicator组件Runnable线程
 */
final class InvalidateRunnable implements Runnable {
    final IndicatorRefreshTask task;
    InvalidateRunnable(IndicatorRefreshTask task) {
    	this.task = task;
    }

	/* 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
        task.indicator.invalidate();
	}
	
}
