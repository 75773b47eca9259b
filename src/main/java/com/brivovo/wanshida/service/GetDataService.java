/*
 * Runs requests for the app in the background. addTask puts an ApiRequest on a static queue and
 * tags it with the class name of the most recently registered callback. onCreate starts a
 * TaskLoopRunnable thread that feeds queued requests to runTask. runTask fills a Message through
 * DataTaskExecutor and sends it to TaskHandler, which finds the callback by that class name.
 * onDestroy clears running, which ends the loop.
 */
package com.brivovo.wanshida.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GetDataService extends Service {
	static final String logTag = GetDataService.class.getSimpleName();

	private TaskHandler handler;

	/**
	 * This queue is static and shared by the caller's thread, the worker thread and clearTasks.
	 * activityStack is a plain ArrayList that TaskHandler also iterates.
	 */
	static List taskQueue = new CopyOnWriteArrayList();
	static ArrayList activityStack = new ArrayList();

	private Thread workerThread;
	boolean running = false;

	/**
	 * Drops every queued request and registered callback, and also cancels any pending GET request
	 * through AppUtils.
	 */
	public static void clearTasks() {
		if (taskQueue != null)
			taskQueue.clear();
		if (activityStack != null)
			activityStack.clear();

		AppUtils.cancelGetRequest();
	}

	/**
	 * Keeps at most one entry per class, with the newest at the end. The match uses indexOf, so a
	 * registered class whose name contains the new name as a substring is also replaced. The loop
	 * breaks right after remove so the iterator is not used on the changed list.
	 */
	public static synchronized void registerActivity(ServiceCallback activity) {
		String name = activity.getClass().getName();
		int index = 0;
		for (ServiceCallback registered : (ArrayList<ServiceCallback>) activityStack) {
			if (registered.getClass().getName().indexOf(name) >= 0) {
				activityStack.remove(index);
				break;
			}
			index++;
		}
		activityStack.add(activity);
	}

	/**
	 * The key determines who receives the result. With no registered callback it is left unset,
	 * and TaskHandler will then log that no target exists.
	 */
	public static void addTask(ApiRequest request) {
		if (activityStack.size() > 0) {
			ServiceCallback activity = (ServiceCallback) activityStack
					.get(activityStack.size() - 1);
			request.key = activity.getClass().getName();
		}
		taskQueue.add(request);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		DebugLog.logVerbose(logTag, "GetDataService is start");
		handler = new TaskHandler(this);

		running = true;
		workerThread = new Thread(new TaskLoopRunnable(this));
		workerThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
		DebugLog.logVerbose(logTag, "GetDataService onDestory");
	}

	/**
	 * 运行的具体任务
	 */
	public final synchronized void runTask(ApiRequest request) {
		// The Message comes from the handler created in onCreate, so sendMessage delivers it to
		// that handler's thread rather than the worker thread.
		Message msg = handler.obtainMessage();
		msg.what = request.code;
		Bundle data = new Bundle();
		data.putString("activityName", request.key);
		msg.setData(data);
		// With no network, arg2 = 1 is sent without calling the executor. In every branch the
		// request is removed so the loop does not pick it up again.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			msg.arg2 = 1;
			handler.sendMessage(msg);
			taskQueue.remove(request);
		} else {
			try {
				TaskExecutor executor = new DataTaskExecutor();
				executor.execute(this, request, msg);
				handler.sendMessage(msg);
				taskQueue.remove(request);
			} catch (Exception e) {
				taskQueue.remove(request);
				e.printStackTrace();
				// The caller still gets onResult, with no data.
				msg.arg2 = 2;
				handler.sendMessage(msg);
			}
		}
	}

}
