package com.brivovo.wanshida.activity;

import android.view.View;

import java.util.List;

/** 将购物车项交给适配器后结束本Activity */
final class ShopcartConfirmListener implements View.OnClickListener {
	
	final ShopcartScrollActivity activity;
	
	ShopcartConfirmListener(ShopcartScrollActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onClick(View v) {
		activity.adapter.setItems((List) activity.cartItems);
		activity.finish();
	}
};
