/*
 * Delivers runTask results to a callback. arg2 = 1 shows a no-network toast and arg2 = 2 logs
 * empty data. The handler then looks through activityStack for the first callback whose class name
 * equals the message's "activityName". If one is found it calls onResult(what, obj, arg2, arg1);
 * otherwise it logs the missing name.
 */
package com.brivovo.wanshida.service;

import android.os.Handler;
import android.os.Message;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;

import java.util.Iterator;

final class TaskHandler extends Handler {

	final GetDataService service;

	TaskHandler(GetDataService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.arg2) {
		case 1:
			AppUtils.showToast(service, "无网络，请检查设备网络状况");
			break;
		case 2:
			DebugLog.logError(GetDataService.logTag, "获取数据为空");
			break;
		}
		ServiceCallback target = null;
		String name = msg.getData().getString("activityName");
		Iterator it = GetDataService.activityStack.iterator();
		ServiceCallback callback;
		while (it.hasNext()) {
			callback = (ServiceCallback) it.next();
			// This is an exact match, unlike the substring match in registerActivity.
			if (callback.getClass().getName().equals(name)) {
				DebugLog.logVerbose(GetDataService.logTag,
						GetDataService.logTag + " ac " + callback);
				target = callback;
				break;
			}
		}

		if (target != null) {
			target.onResult(msg.what, msg.obj, msg.arg2, msg.arg1);
		} else {
			DebugLog.logError(GetDataService.logTag, name + "不存在。");
		}
	}
}
