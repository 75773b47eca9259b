/*
 * Opens WebViewContainerActivity for one of a fixed set of page numbers. It takes a title, a page
 * address and a webviewCase number from string resources and passes all three as intent extras.
 */
package com.brivovo.wanshida.tools;

import android.content.Intent;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.activity.WebViewContainerActivity;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.BaseActivity;

/**
 * Web网页打开器
 */
public final class WebPageLauncher {
	/**
	 * 打开网页
	 * @param activity 主Activity
	 * @param pageid 网页索引
	 */
	public static void openWebPage(BaseActivity activity, int pageid) {
		String url = null;
		String title = null;
		int webviewcase  = 0;
		Intent intent = new Intent(activity, WebViewContainerActivity.class);
		// Page numbers 1, 2 and any unknown value leave webviewCase at 0. Cases 1 and 8 set no
		// url, and an unknown value sets neither title nor url.
		switch (pageid) {
		case 1:
			title = activity.getString(R.string.more_about_us);
			break;
		case 2:
			title = activity.getString(R.string.webview_title_user_protocol);
			url = activity.getString(R.string.web_user_protocol);
			break;
		case 3:
			url = activity.getString(R.string.web_privacy);
			title = activity.getString(R.string.more_protect);
			webviewcase = 3;
			break;
		case 4:
			url = activity.getString(R.string.web_copyright);
			title = activity.getString(R.string.more_copyright);
			webviewcase = 4;
			break;
		case 5:
			url = activity.getString(R.string.more_help_filename);
			title = activity.getString(R.string.more_help);
			webviewcase = 5;
			break;
		case 6:
			webviewcase = 6;
			title = activity.getString(R.string.webview_title_wadiankeji);
			url = activity.getString(R.string.web_wadianguanjia);
			break;
		// Same page as case 6, given whole (webviewCase 7 loads the URL as it is).
		case 7:
			webviewcase = 7;
			title = activity.getString(R.string.integral_jifenguanji_title);
			// Unlike case 6, this case puts AppConfig.webBaseUrl in front of the web_wadianguanjia
			// resource before passing it on.
			url = AppConfig.webBaseUrl + activity.getString(R.string.web_wadianguanjia);
			break;
		case 8: //检查更新
        	webviewcase = 8;
        	title = activity.getString(R.string.webview_title_update_version);
			break;
		// Cases 9 to 12 share one title and differ only in the url resource and the case number.
		case 9:
        	webviewcase = 9;
        	title = activity.getString(R.string.webview_title_wadiankeji);
        	url = activity.getString(R.string.web_more1_html);
			break;
		case 10:
        	webviewcase = 10;
        	title = activity.getString(R.string.webview_title_wadiankeji);
        	url = activity.getString(R.string.web_more2_html);
			break;
		case 11:
        	webviewcase = 11;
        	title = activity.getString(R.string.webview_title_wadiankeji);
        	url = activity.getString(R.string.web_more3_html);
        	break;
		case 12:
        	webviewcase = 12;
        	title = activity.getString(R.string.webview_title_wadiankeji);
        	url = activity.getString(R.string.web_more4_html);
        	break;
		case 13: //积分兑换
			webviewcase = 13;
			title = activity.getString(R.string.integral_exchange);
			url = activity.getString(R.string.integral_exchange_filename);
			break;
		default:
			title = null;
			break;
		}
		// The receiving activity must use these exact key strings; a null title or url is still
		// put as an extra, with a null value.
		intent.putExtra("webviewTitleName", title);
		intent.putExtra("webviewUrl", url);
		intent.putExtra("webviewCase", webviewcase);
		activity.startActivity(intent);
	}
}
