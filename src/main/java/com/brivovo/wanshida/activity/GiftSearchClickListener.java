/*
 * Starts a new gift search from the search button. It picks between keyword search and
 * points-filtered search by comparing popView's text with the gift_search_pop1 and
 * gift_search_pop2 strings.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;

final class GiftSearchClickListener implements OnClickListener {
	final GiftSearchActivity activity;

	GiftSearchClickListener(
			final GiftSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.keywords = activity.searchInput.getText().toString().trim();
		// When logged out, pop2 mode is refused, a keyword is required, and integralFilter is set
		// to -1, the same value pop1 mode uses.
		if (AppUtils.userInfo == null) {
			if (activity.popView.getText().toString().equals(activity.getString(R.string.gift_search_pop2))) {
				AppUtils.showToast(activity, "您还没有登录哦");
				return;
			} else if (activity.keywords.equals("")) {
				AppUtils.showToast(activity, "请输入搜索关键词");
				return;
			}
			activity.integralFilter = -1;
		} else {
			if (activity.popView.getText().toString().equals(activity.getString(R.string.gift_search_pop1)) && activity.keywords.equals("")) {
				AppUtils.showToast(activity, "请输入搜索关键词");
				return;
			}
			if (activity.popView.getText().toString().equals(activity.getString(R.string.gift_search_pop1)))
				activity.integralFilter = -1;
			else
				activity.integralFilter = AppUtils.userInfo.integral;
		}
		// Clearing the results and resetting pageIndex and hasMore before calling searchGifts
		// makes the search start again from page 1.
		activity.resultList.clear();
		activity.adapter.notifyDataSetChanged();
		activity.pageIndex = 1;
		activity.hasMore = true;
		activity.searchGifts();
	}
}
