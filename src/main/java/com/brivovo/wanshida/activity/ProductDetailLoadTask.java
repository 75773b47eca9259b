/*
 * Refreshes a product's pictures in the background through AppUtils.updateProductPictures. Back on
 * the UI thread, it makes the activity reload its details from local storage.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.DishDetail;

final class ProductDetailLoadTask extends AsyncTask {
	final ProductDetailActivity activity;
	private DishDetail product;

	public ProductDetailLoadTask(ProductDetailActivity productdetailactivity, DishDetail product) {
		activity = productdetailactivity;
		this.product = product;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The logged time is the current milliseconds modulo 10000; for example, 1234567 gives
		// 4567, enough to compare start and end.
		DebugLog.logVerbose(activity.tag,
				"开始更新商品详情..." + System.currentTimeMillis() % 10000L + "ms");
		AppUtils.updateProductPictures(activity.self, product);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// doInBackground always returns null, so the String cast succeeds.
		super.onPostExecute((String) result);
		DebugLog.logVerbose(activity.tag,
				"更新商品详情完成..." + System.currentTimeMillis() % 10000L + "ms");
		ProductDetailActivity.reloadFromLocal(activity);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
