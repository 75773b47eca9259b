/*
 * Handles the add-to-cart tap on the product page. It looks up the product id in the local
 * shopcart table, then either warns that the product is already in the cart or stores it and
 * raises the cart badge count.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;

final class AddToCartClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	AddToCartClickListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Products without a price shown can't be added, and neither can a null product.
		if (activity.product != null && activity.product.showPrice) {
			if (activity.dataManager.hasRow("shopcart", "productid='"
					+ activity.productId + "'")) {
				AppUtils.showToast(activity, "购物车中已存在此商品");
			} else {
				AppUtils.showToast(activity, "添加至购物车成功");
				// The badge text must be a plain integer, or parseInt throws; for example "3"
				// becomes 4.
				int count = Integer.parseInt(activity.badge.getText()
						.toString()) + 1;
				activity.badge.setText(String.valueOf(count));
				if (!activity.badge.isShown())
					activity.badge.show();
				activity.dataManager.addToCart(activity.product);
			}
		} else {
			AppUtils.showToast(activity.self, "不可添加至购物车");
		}
	}
}
