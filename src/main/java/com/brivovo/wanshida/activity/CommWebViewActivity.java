/*
 * Shows a web page in an embedded WebView. onCreate takes the page address from the "adurl" intent
 * extra when that extra is present and non-empty, and otherwise keeps the default address. It then
 * configures the view and loads the page. onDestroy does not free the WebView directly: it hides
 * the view and posts a WebViewDestroyTask to a Handler, which runs after the zoom-controls
 * timeout.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.BaseActivity;

import java.util.TimerTask;

public class CommWebViewActivity extends BaseActivity {

	WebView webView = null;

	private String url = "http://www.default.example";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_webview);

		Intent intent = getIntent();

		// When the extra is missing or is an empty string, the default url stays in place.
		if (intent.hasExtra("adurl")
				&& !("".equals(intent.getStringExtra("adurl")))) {
			url = intent.getStringExtra("adurl");
		}

		webView = (WebView) findViewById(R.id.comm_webview);

		webView.setVerticalScrollbarOverlay(true);

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setAllowFileAccess(true);

		// Pages may use script to open windows without a user gesture, and file access is allowed
		// on top of script.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setSavePassword(false);

		// Page navigation is handed to CommWebViewClient, which receives this activity.
		webView.setWebViewClient(new CommWebViewClient(this));

		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is null only when onCreate did not reach the findViewById step.
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);

			// 等缩放控件超时后再销毁WebView
			long ctrlTimeout = ViewConfiguration.getZoomControlsTimeout();
			TimerTask task = new WebViewDestroyTask(this);
			// The task runs on the UI thread once the zoom-controls timeout has elapsed, after
			// this activity is already destroyed.
			new Handler().postDelayed(task, ctrlTimeout);
		}
	}

}
