/*
 * Keeps the gift detail total in step with the quantity field: on each edit it multiplies the unit
 * price by the count and writes the result to totalCountTextView with a unit suffix.
 */
package com.brivovo.wanshida.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivovo.wanshida.custom.DebugLog;

final class GiftCountWatcher implements TextWatcher {
	final GiftDetailActivity activity;

	GiftCountWatcher(
			final GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable text) {
	}

	@Override
	public final void beforeTextChanged(
			final CharSequence s, final int start, final int count, final int after) {
		// Before each change, the cursor is moved to the end of the current text.
		activity.countEditText.setSelection(activity.countEditText.getText().length());
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		try {
			final String tempString = activity.integralTextView.getText().toString().trim();
			// The unit price comes from integralTextView with its last two characters dropped; an
			// empty count is treated as 0, so clearing the field shows "0.0积分".
			final double price = Double.parseDouble(tempString.substring(0, tempString.length() - 2));
			double number = 0;
			if (!s.toString().trim().equals(""))
				number = Double.parseDouble(s.toString().trim());
			// For example, a unit price of 50 and a count of "3" give 150.0, shown as "150.0积分"; a
			// non-numeric count throws, is logged, and leaves the previous total on screen.
			final double tempPrice = price * number;
			activity.totalCountTextView.setText(tempPrice + "积分");
		} catch (final Exception e) {
			DebugLog.logError(activity.TAG, "礼品详情页面，String--->int|double 异常");
		}
	}
}
