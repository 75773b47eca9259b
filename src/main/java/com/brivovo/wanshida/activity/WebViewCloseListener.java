/*
 * Close button for the web view container: it finishes activity.activity, then removes the
 * WebView's child views and calls hideZoomControls.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class WebViewCloseListener implements View.OnClickListener {
    final WebViewContainerActivity activity;

    WebViewCloseListener(WebViewContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.finish();
        activity.webView.removeAllViews();
        activity.hideZoomControls();
    }
}
