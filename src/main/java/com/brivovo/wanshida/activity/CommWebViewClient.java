/*
 * Keeps link navigation inside the activity's WebView, except for URLs containing ".apk", which
 * are handed to the system as a view intent.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 公用webview界面的WebViewClient
 * 
 * 
 */
final class CommWebViewClient extends WebViewClient {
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
    CommWebViewClient(CommWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url != null) {
            if (url.contains(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                activity.startActivity(intent);
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true for every URL, including null, tells the WebView that the client handled
        // it. Ordinary links load only because loadUrl was called above.
        return true;
    }
}
