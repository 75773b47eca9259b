/*
 * Opens ProductDetailActivity for the product given at construction, passing its id, parsed to an
 * int, under the productId extra.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

import com.brivovo.wanshida.model.DishUpdateItem;

/** 商品项的点击监听器 */
final class ProductItemClickListener implements View.OnClickListener {
	
	/** 点击项商品信息 */
	private final DishUpdateItem product;
	
	/** 所属的Activity */
	final ProductListPoolActivity activity;
	
	ProductItemClickListener(ProductListPoolActivity host,
			DishUpdateItem product) {
		this.activity = host;
		this.product = product;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		// A non-numeric id makes Integer.parseInt throw NumberFormatException here.
		intent.putExtra("productId", Integer.parseInt(product.id));
		activity.startActivity(intent);
	}
};
