/*
 * WebViewClient for WebViewContainerActivity that takes over every link the page navigates to, so
 * the WebView never falls back to its default handling.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewUrlClient extends WebViewClient {
    final WebViewContainerActivity activity;

    WebViewUrlClient(WebViewContainerActivity activity) {
        this.activity = activity;
    }


    /*
     * apk 链接交给系统打开，其他链接在当前 WebView 中加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            // A substring test, so ".apk" anywhere matches; a URL with a query such as "?f=a.apk"
            // also leaves the WebView.
            if (url.contains(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else {
                view.loadUrl(url);
            }
        }

        // Returning true for every URL, null included, marks it handled; a null URL therefore
        // loads nothing.
        return true;
    }

}
