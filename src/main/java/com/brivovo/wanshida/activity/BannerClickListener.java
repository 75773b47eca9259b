/*
 * Opens a screen for the banner ad on the ViewPager's current page, chosen by the ad's type. Type
 * 1 opens CommWebViewActivity with the link as a URL, type 2 opens ProductDetailActivity with the
 * link parsed as an integer product id, and type 3 opens PrivilegeDetailActivity with the link,
 * title and picture URL. The ad is looked up in the fragment's tempList by the pager's current
 * item, so the list and the pager pages must line up.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

import com.brivovo.wanshida.custom.DebugLog;

/**
 * 图片轮播条的点击响应器
 * @ClassName: BannerClickListener 
 */
final class BannerClickListener implements View.OnClickListener {
	
	final ProductBannerHandler handler;
	
	BannerClickListener(ProductBannerHandler host) {
		this.handler = host;
	}
	
	@Override
	public final void onClick(View v) {
		if(handler.fragment.tempList.get(handler.fragment.viewPager.getCurrentItem()).type == 1){
			final String url = handler.fragment.tempList.get(handler.fragment.viewPager.getCurrentItem()).linkInfo;
			
			// A null or empty link ends the click without opening anything.
			if(url == null || "".equals(url)) return;
			
			Intent intent = new Intent(handler.fragment.activity, CommWebViewActivity.class);
			intent.putExtra("adurl", 
					handler.fragment.tempList.get(handler.fragment.viewPager.getCurrentItem()).linkInfo);
			handler.fragment.startActivity(intent);
			
		}else if(handler.fragment.tempList.get(handler.fragment.viewPager.getCurrentItem()).type == 2){
			final String spuid = handler.fragment.tempList.get(handler.fragment.viewPager.getCurrentItem()).linkInfo;
			
			if(spuid == null || "".equals(spuid)) return;
			
			try {
				Intent intent2 = new Intent(handler.fragment.activity,
						ProductDetailActivity.class);
				// Integer.valueOf throws NumberFormatException on a non-numeric id such as "12a";
				// the catch below logs it, and no activity is started.
				intent2.putExtra("productId", Integer.valueOf(spuid));
				handler.fragment.startActivity(intent2);
			} catch (NumberFormatException e) {
				DebugLog.logError(handler.fragment.tag,	"商品id格式错误，不能转化为Int类型");
			}
			
		}else if(handler.fragment.tempList.get(handler.fragment.viewPager.getCurrentItem()).type == 3){
			final String pid = handler.fragment.tempList.get(handler.fragment.viewPager.getCurrentItem()).linkInfo;
			
			if(pid == null || "".equals(pid)) return;
			
			try {
				Intent intent2 = new Intent(handler.fragment.activity,
						PrivilegeDetailActivity.class);
				intent2.putExtra("privilegeId", pid);
				intent2.putExtra("privilegeTitle", handler.fragment.tempList
						.get(handler.fragment.viewPager.getCurrentItem()).title);
				intent2.putExtra("privilegePicUrl", handler.fragment.tempList
						.get(handler.fragment.viewPager.getCurrentItem()).picUrl);
				handler.fragment.startActivity(intent2);
			} catch (NumberFormatException e) {
				DebugLog.logError(handler.fragment.tag,	"优惠活动id格式错误，不能转化为Int类型");
			}
			
		}
	}
};	// end of class BannerClickListener
