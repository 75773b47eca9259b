/*
 * Shows an OAuth 2.0 authorization page in a WebView that fills the screen. The OAuthParams passed
 * in the launching intent become the page URL through OAuthUrlBuilder. The page is loaded with
 * JavaScript and zoom enabled, and an AuthorizeWebViewClient holding this activity is attached to
 * the view.
 */
package com.brivovo.wanshida.qq.weibo.webview;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brivovo.wanshida.qq.weibo.oauth.OAuthParams;
import com.brivovo.wanshida.qq.weibo.oauth.OAuthUrlBuilder;

/**
 * 功能：OAuth v2.0验证。
 */

public class OAuthV2AuthorizeWebView extends Activity {
	
	OAuthParams oAuthParams;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout linear = new LinearLayout(this);
		WebView webView = new WebView(this);
		// The linear layout only exists to hold the WebView at full width and height.
		linear.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		setContentView(linear);
		// The launching intent must carry extras with a Serializable OAuthParams under the key
		// "oauth"; getExtras() returns null when there are no extras, and onCreate then throws.
		oAuthParams = (OAuthParams)getIntent().getExtras().getSerializable("oauth");
		String authUrl = OAuthUrlBuilder.buildUrl(oAuthParams);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webView.requestFocus();
		webView.loadUrl(authUrl);
		System.out.println(authUrl);
		Log.i("OAuthV2AuthorizeWebView","WebView Starting....");
		webView.setWebViewClient( new AuthorizeWebViewClient(OAuthV2AuthorizeWebView.this) );
	}
}
