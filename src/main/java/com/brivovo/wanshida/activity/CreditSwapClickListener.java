/*
 * Guards the credit-exchange entry: the layout is made unclickable while the stored p_credit and
 * p_woo values and the network state are checked, and is made clickable again on every path.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.preference.SettingsStore;

final class CreditSwapClickListener implements View.OnClickListener {
	final MyselfFragment fragment;

	CreditSwapClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.integralExchangeLayout.setClickable(false);
		int pCredits = SettingsStore.getInt(this.fragment.hostActivity, "p_credit");
		int pWoo = SettingsStore.getInt(this.fragment.hostActivity, "p_woo");
		System.out.println("pCredits = " + pCredits + "pWoo = " + pWoo);
		// Without a network only a toast is shown; neither stored value affects that path.
		if (NetworkUtil.isNetworkAvailable(this.fragment.hostActivity)) {
			// Both stored values must be above zero; with either at zero the exchange flag view is
			// shown instead of opening CreditSwapsActivity.
			if (pCredits > 0 && pWoo > 0) {
				Intent intent = new Intent();
				intent.setClass(this.fragment.hostActivity, CreditSwapsActivity.class);
				this.fragment.startActivity(intent);
			} else {
				this.fragment.exchangeFlagView.setVisibility(View.VISIBLE);
			}
			this.fragment.integralExchangeLayout.setClickable(true);
			return;
		}
		AppUtils.showToast(this.fragment.hostActivity, "无网络，请检查设备网络状况");
		this.fragment.integralExchangeLayout.setClickable(true);
	}
}
