/*
 * When the registration agreement link is tapped, shows a toast and opens the web page that
 * WebPageLauncher selects for argument 2.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.tools.WebPageLauncher;

final class AgreementClickListener implements View.OnClickListener {
	
	/** 所属的Activity */
	final RegistActivity activity;
	
	AgreementClickListener(RegistActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onClick(View v) {
		AppUtils.showToast(activity, "阅读用户注册协议");
		WebPageLauncher.openWebPage(activity, 2);
	}
};
