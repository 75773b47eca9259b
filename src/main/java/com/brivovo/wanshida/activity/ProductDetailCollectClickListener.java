/*
 * Favourite button: each click starts a new thread running CollectToggleTask, keeping the database
 * work off the UI thread.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class ProductDetailCollectClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	ProductDetailCollectClickListener(ProductDetailActivity productdetailactivity) {
		activity = productdetailactivity;
	}

	@Override
	public final void onClick(View view) {
		Thread thread = new Thread(new CollectToggleTask(this));
		thread.start();
	}
}
