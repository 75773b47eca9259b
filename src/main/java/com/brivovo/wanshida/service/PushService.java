package com.brivovo.wanshida.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.DebugLog;

public class PushService extends Service {
    private Handler handler;
    private Runnable pollRunnable;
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
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        notificationManager = (NotificationManager)getSystemService("notification");
        AppConfig.shopId = getResources().getString(R.string.shopid);
        // internalFlag "0" selects the first set of URL heads and any other value selects the "1"
        // set. This must be done before the poll thread starts, because that thread builds its URL
        // from them.
        if(getString(R.string.internalFlag).equals("0")){
			AppConfig.urlHead = getResources().getString(R.string.url_head);
			AppConfig.urlImageHead = getResources().getString(R.string.url_image_head);
			AppConfig.urlDownload = getResources().getString(R.string.url_download);
			AppConfig.wooWebUrlHead = getResources().getString(R.string.woo_web_url_head);
		}else{
			AppConfig.urlHead = getResources().getString(R.string.url_head1);
			AppConfig.urlImageHead = getResources().getString(R.string.url_image_head1);
			AppConfig.urlDownload = getResources().getString(R.string.url_download1);
			AppConfig.wooWebUrlHead = getResources().getString(R.string.woo_web_url_head1);
		}
        Thread thread = new Thread(pollRunnable);
        thread.start();
        super.onCreate();
    }
}
