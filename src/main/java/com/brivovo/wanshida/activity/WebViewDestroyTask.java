/*
 * Destroys the CommWebViewActivity's WebView when a Timer runs this task.
 */
package com.brivovo.wanshida.activity;

import java.util.TimerTask;

/**
 * Webview销毁任务
 * 
 * 
 */
final class WebViewDestroyTask extends TimerTask {
    /**
     * activity
     */
    final CommWebViewActivity activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     */
    WebViewDestroyTask(CommWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The activity's webView field has to be set by the time the timer fires.
        activity.webView.destroy();
    }
}
