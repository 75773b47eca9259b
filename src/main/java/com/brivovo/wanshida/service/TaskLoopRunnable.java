/*
 * Worker loop for GetDataService. While running is true, it passes the head of the queue to
 * runTask, which removes it, and then sleeps 500 ms.
 */
package com.brivovo.wanshida.service;

import com.brivovo.wanshida.custom.DebugLog;

final class TaskLoopRunnable implements Runnable {

	final GetDataService service;

	TaskLoopRunnable(GetDataService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		DebugLog.logVerbose(GetDataService.logTag, "into thread first");
		while (service.running) {
			try {
				synchronized (GetDataService.taskQueue) {
					if (GetDataService.taskQueue.size() > 0) {
						ApiRequest request = (ApiRequest) GetDataService.taskQueue
								.get(0);
						service.runTask(request);
						DebugLog.printMessage("do task:" + request.key);
					}
				}
				// The sleep also follows each task, so four queued requests take at least two
				// seconds. The catch keeps the loop alive after any error.
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
