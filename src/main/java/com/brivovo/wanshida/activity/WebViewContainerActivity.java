/*
 * Shows a web page inside the app, taking its title and address from the intent. With no network,
 * an error view replaces the WebView, and a blank address loads nothing. Case 7 loads the address
 * as given, and every other case puts the configured base URL in front of it. The back key
 * finishes the activity, clears the WebView's children and calls hideZoomControls, which hides the
 * WebView and schedules ContainerWebViewDestroyTask.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.BaseMainActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ExceptionViewFactory;
import com.brivovo.wanshida.custom.NetworkUtil;

import java.util.Timer;

/**
 * 功能描述：外网
 *
 */
public class WebViewContainerActivity extends BaseMainActivity {
	WebView webView;
	WebViewContainerActivity activity;
	private TextView titleText;
	private Button leftButton;
	private LinearLayout webContainer;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_web_layout); /**布局文件初始化*/
		activity = this;
		webView = (WebView) findViewById(R.id.copyright_webview);
		webContainer = (LinearLayout) findViewById(R.id.comm_webview_ll);
		titleText = (TextView)findViewById(R.id.topbar_title_tv);
		String titleName = getIntent().getStringExtra("webviewTitleName");
		// An absent or empty title leaves the layout's own title text in place.
		if(titleName != null && titleName.length() != 0){
			titleText.setText(titleName);
		}
		leftButton = (Button)findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new WebViewCloseListener(WebViewContainerActivity.this));
		
		webView.setVerticalScrollbarOverlay(true);
		webView.getSettings().setJavaScriptEnabled(true); /**支持JavaScript*/
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSavePassword(false);
		
		WebViewClient webviewClient = new WebViewUrlClient(WebViewContainerActivity.this);
		webView.setWebViewClient(webviewClient);
		
		String url = getIntent().getStringExtra("webviewUrl");
		int webCase = getIntent().getIntExtra("webviewCase", 0);
		// Network is checked before the address, so when offline the error view shows even if no
		// address was given.
		if(!NetworkUtil.isNetworkAvailable(activity)){
			View errorView = ExceptionViewFactory.buildExceptionView(activity, 0);
			webContainer.addView(errorView);
			webView.setVisibility(View.GONE);
		} else if(url == null || url.trim().length() == 0){} 
		else {
            // Only case 7 is treated as a full address; every other value, including the default
            // 0, goes through the base URL.
            switch (webCase) {
                default:
                    DebugLog.logVerbose("webview", "webview url: " + AppConfig.webBaseUrl + url);
                    webView.loadUrl(AppConfig.webBaseUrl + url);
                    break;
                case 7:
                    DebugLog.logVerbose("webview", "webview url: " + url);
                    webView.loadUrl(url);
                    break;
            }
        }
	}

	/**
	 * Enables the built-in zoom, hides the WebView, then runs ContainerWebViewDestroyTask on a
	 * java.util.Timer thread after the zoom controls timeout.
	 */
	final void hideZoomControls() {
		if(webView != null){
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			long timeout = ViewConfiguration.getZoomControlsTimeout();
			Timer timer = new Timer();
			timer.schedule(new ContainerWebViewDestroyTask(WebViewContainerActivity.this), timeout);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat events are ignored, so holding back runs this only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			activity.finish();
			webView.removeAllViews();
            hideZoomControls();
		}
		// Returns false for every key, so nothing is reported as handled here. Because super is
		// not called, the Activity's own key handling never runs for any key.
		return false;
	}
}
