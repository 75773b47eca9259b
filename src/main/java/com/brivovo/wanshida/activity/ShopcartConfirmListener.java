/*
 * Passes the activity's cartItems to cartManager.syncShopCart, and only then calls finish().
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/** 将购物车项同步到本地数据库后结束本Activity */
final class ShopcartConfirmListener implements View.OnClickListener {
	
	final ShopcartScrollActivity activity;
	
	ShopcartConfirmListener(ShopcartScrollActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onClick(View v) {
		activity.cartManager.syncShopCart(activity.cartItems);
		activity.finish();
	}
};
