package com.brivovo.wanshida.activity;

import java.util.TimerTask;

/**
 * Timer task that destroys the container's web view when it fires.
 */
final class ContainerWebViewDestroyTask extends TimerTask {
    /**
     * The activity stays reachable from the timer until the task has run.
     */
    final WebViewContainerActivity activity;

    ContainerWebViewDestroyTask(WebViewContainerActivity activity) {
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
