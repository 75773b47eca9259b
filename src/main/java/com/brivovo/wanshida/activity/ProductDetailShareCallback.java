/*
 * Opens AppShareActivity with a share text that names the app and the product, plus the path of
 * the product's first stored picture when there is one.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.OnActionListener;

final class ProductDetailShareCallback implements OnActionListener {
	final ProductDetailShareClickListener parent;

	ProductDetailShareCallback(
			ProductDetailShareClickListener productdetailshareclicklistener) {
		parent = productdetailshareclicklistener;
	}

	@Override
	public final void onAction() {
		Intent intent = new Intent(parent.activity.self, AppShareActivity.class);
		intent.putExtra("ShareType", 1);
		String baseUrl = String.format(AppConfig.downloadUrl,
				parent.activity.getString(R.string.shopid));
		// The price clause appears only when showPrice is set; for example, price 25 adds
		// "只需￥25，", and otherwise nothing is inserted.
		String priceText = parent.activity.product.showPrice ? "只需￥"
				+ parent.activity.product.price + "，" : "";
		intent.putExtra(
				"shareContent",
				"我在"
						+ parent.activity.getResources().getString(
								R.string.app_name) + "的手机客户端上看到了"
						+ parent.activity.product.productName + "，" + priceText
						+ "大家也来看看吧。下载链接是" + baseUrl);
		// Without stored pictures, an empty path is sent and an error is logged; the share screen
		// opens either way.
		if (parent.activity.product.picSdPaths != null
				&& parent.activity.product.picSdPaths.size() > 0) {
			intent.putExtra("imagePath",
					(String) parent.activity.product.picSdPaths.get(0));
		} else {
			intent.putExtra("imagePath", "");
			DebugLog.logError(parent.activity.tag, "该商品详情没有图片");
		}
		parent.activity.startActivity(intent);
	}
}
