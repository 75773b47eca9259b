/*
 * Handles the exchange button on the gift detail screen. A logged-out user is sent to login;
 * otherwise the quantity and point balance are checked before GiftBookActivity opens with the
 * gift's details. The total is read back from the text that GiftCountWatcher writes into
 * totalCountTextView, so the two classes depend on that text format.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;

final class ExchangeClickListener implements OnClickListener {
	final GiftDetailActivity activity;

	ExchangeClickListener(
			final GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// A null AppUtils.userInfo counts as logged out, and the "fromGiftDetail" extra tells
		// LoginActivity which screen sent the user.
		if (AppUtils.userInfo == null) {
			final Intent intent = new Intent(activity.activity, LoginActivity.class);
			intent.putExtra("loginType", "fromGiftDetail");
			activity.startActivity(intent);
		} else {
			final String countStr = activity.countEditText.getText().toString().trim();
			// Only an empty string or exactly "0" is rejected here, so inputs such as "00" get
			// through.
			if (countStr.equals("") || countStr.equals("0")) {
				AppUtils.showToast(activity, "数量必须大于0");
			} else {
				try {
					final String tempString = activity.totalCountTextView.getText().toString();
					// Drops the last two characters, the unit suffix, before parsing, so "150.0积分"
					// becomes 150.0.
					final double price = Double.parseDouble(tempString.substring(0, tempString.length() - 2));
					final double myPoints = AppUtils.userInfo.integral;
					if (myPoints < price) {
						AppUtils.showToast(activity, "您的积分不足，无法兑换该礼品");
						return;
					}
				} catch (final Exception e) {
					DebugLog.logDebug(activity.TAG, "String--->Double 出现异常");
				}
				DebugLog.logVerbose(activity.TAG, "提交礼品订单");
				final Intent intent = new Intent(activity, GiftBookActivity.class);
				intent.putExtra("giftID", activity.giftId);
				intent.putExtra("giftName", activity.giftNameTextView.getText().toString());
				intent.putExtra("giftIntegral", activity.integralTextView.getText().toString());
				intent.putExtra("giftCount", activity.countEditText.getText().toString());
				intent.putExtra("totalPrice", activity.totalCountTextView.getText().toString());
				intent.putExtra("sendType", activity.sendTypeTextView.getText().toString());
				// The booking screen is started for a result with request code 1, and every value
				// is passed as its displayed string, not as a parsed number.
				activity.startActivityForResult(intent, 1);
			}
		}
	}
}
