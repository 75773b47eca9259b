package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

import com.brivovo.wanshida.custom.DebugLog;

/**
 * 图片轮播条的点击响应器
 * @ClassName: BannerClickListener 
 */
final class BannerClickListener implements View.OnClickListener {
	
	final ProductBannerHandler ghost;
	
	BannerClickListener(ProductBannerHandler host) {
		this.ghost = host;
	}
	
	@Override
	public final void onClick(View v) {
		if(ghost.fragment.tempList.get(ghost.fragment.viewPager.getCurrentItem()).type == 1){
			final String url = ghost.fragment.tempList.get(ghost.fragment.viewPager.getCurrentItem()).linkInfo;
			
			if(url == null || "".equals(url)) return;
			
			Intent intent = new Intent(ghost.fragment.activity, CommWebViewActivity.class);
			intent.putExtra("adurl", 
					ghost.fragment.tempList.get(ghost.fragment.viewPager.getCurrentItem()).linkInfo);
			ghost.fragment.startActivity(intent);
			
		}else if(ghost.fragment.tempList.get(ghost.fragment.viewPager.getCurrentItem()).type == 2){
			final String spuid = ghost.fragment.tempList.get(ghost.fragment.viewPager.getCurrentItem()).linkInfo;
			
			if(spuid == null || "".equals(spuid)) return;
			
			try {
				Intent intent2 = new Intent(ghost.fragment.activity,
						ProductDetailActivity.class);
				intent2.putExtra("productId", Integer.valueOf(spuid));
				ghost.fragment.startActivity(intent2);
			} catch (NumberFormatException e) {
				DebugLog.logError(ghost.fragment.tag,	"商品id格式错误，不能转化为Int类型");
			}
			
		}else if(ghost.fragment.tempList.get(ghost.fragment.viewPager.getCurrentItem()).type == 3){
			final String pid = ghost.fragment.tempList.get(ghost.fragment.viewPager.getCurrentItem()).linkInfo;
			
			if(pid == null || "".equals(pid)) return;
			
			try {
				Intent intent2 = new Intent(ghost.fragment.activity,
						PrivilegeDetailActivity.class);
				intent2.putExtra("privilegeId", pid);
				intent2.putExtra("privilegeTitle", ghost.fragment.tempList
						.get(ghost.fragment.viewPager.getCurrentItem()).title);
				intent2.putExtra("privilegePicUrl", ghost.fragment.tempList
						.get(ghost.fragment.viewPager.getCurrentItem()).picUrl);
				ghost.fragment.startActivity(intent2);
			} catch (NumberFormatException e) {
				DebugLog.logError(ghost.fragment.tag,	"优惠活动id格式错误，不能转化为Int类型");
			}
			
		}
	}
};	// end of class BannerClickListener
