/*
 * Runs off the UI thread to flip the product's favourite state in the local collection table, then
 * reports the result through the activity's collect handler.
 */
package com.brivovo.wanshida.activity;

final class CollectToggleTask implements Runnable {
	final ProductDetailCollectClickListener parent;

	CollectToggleTask(ProductDetailCollectClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// The stored row, not the cached flag, decides which way the toggle goes.
		parent.activity.collected = parent.activity.dataManager.hasRow("collection",
				"productid='" + parent.activity.productId + "'");
		if (!parent.activity.collected) {
			parent.activity.dataManager.addCollection(parent.activity.product);
			// Code 2 means added and code 1 means removed, matching CollectResultHandler.
			parent.activity.collectHandler.sendEmptyMessage(2);
		} else {
			parent.activity.dataManager.removeCollection(parent.activity.product.productId);
			parent.activity.collectHandler.sendEmptyMessage(1);
		}
		ProductDetailActivity.markNeedReload(parent.activity);
	}
}
