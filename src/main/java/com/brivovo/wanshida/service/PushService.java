/*
 * A started, unbound Service whose onCreate launches PushPollRunnable on a new thread. The handler
 * and runnable are built in the constructor. notificationManager is assigned before the thread
 * starts, because the runnable reads it when it posts a notification.
 */
package com.brivovo.wanshida.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.DebugLog;

public class PushService extends Service {
    private Handler handler;
    private Runnable pollRunnable;
    /**
     * Read by PushPollRunnable on its own thread.
     */
    NotificationManager notificationManager;

    public PushService() {
        handler = new PushHandler(this);
        pollRunnable = new PushPollRunnable(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        DebugLog.logInfo("JJ", "server onCreate");
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        Thread thread = new Thread(pollRunnable);
        thread.start();
        super.onCreate();
    }
}
