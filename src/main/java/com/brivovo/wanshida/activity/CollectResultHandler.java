/*
 * Applies a favourite-toggle result on the handler's thread. Code 1 means the product left the
 * collection and code 2 means it was added; each sets the toast, the button drawable and the
 * activity's collected flag.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;

final class CollectResultHandler extends Handler {
	final ProductDetailActivity activity;

	CollectResultHandler(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// Any other code is ignored.
		if (message.what == 1) {
			AppUtils.showToast(activity, "取消收藏成功");
			activity.collectButton
					.setBackgroundResource(R.drawable.product_detail_collect_off);
			activity.collected = false;
		} else if (message.what == 2) {
			AppUtils.showToast(activity, "添加收藏成功");
			activity.collectButton
					.setBackgroundResource(R.drawable.product_detail_collect_on);
			activity.collected = true;
		}
	}
}
