/*
 * Switches the password field between plain and masked text as the checkbox changes. Checked sets
 * HideReturnsTransformationMethod, which shows the characters; unchecked sets
 * PasswordTransformationMethod, which masks them.
 */
package com.brivovo.wanshida.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/** 切换密码的可显示性的回调函数  */
final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	/** 所属的Activity */
	final RegistActivity activity;
	
	PasswordToggleListener(RegistActivity host) {
		this.activity = host;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}
	}
};	// end of class PasswordToggleListener
