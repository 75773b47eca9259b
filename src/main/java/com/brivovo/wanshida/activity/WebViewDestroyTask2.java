package com.brivovo.wanshida.activity;

import java.util.TimerTask;

/**
 * Timer task that destroys the container's web view when it fires.
 */
final class WebViewDestroyTask2 extends TimerTask {
    final WebViewContainerActivity activity;

    WebViewDestroyTask2(WebViewContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs on the timer's thread; the WebView is destroyed on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.webView.destroy();
            }
        });
    }

}
