/*
 * Switches the password recovery screen to phone mode when its radio button becomes checked,
 * clearing the account field and showing the phone hint.
 */
package com.brivovo.wanshida.activity;

import android.widget.CompoundButton;

import com.brivovo.tianxile.R;

/**
 * 短信找回模式单选按钮被选中事件监听器
 * 
 * 
 */
final class PhoneModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * activity
     */
    final GetBackPassword1 activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     */
    PhoneModeCheckListener(GetBackPassword1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked) {
            // 当前找回模式被设定为短信找回
            // 更换正在输入框的hint
            activity.accountEditText.setText("");
            // After the hint, mode is set to 1, which makes GetBackPasswordSubmitListener check
            // the entry with isValidPhoneNumber.
            activity.accountEditText.setHint(activity.getString(
                    R.string.getback_password_edit_hint2));
            // 标记当前的找回密码模式为短信找回模式
            activity.mode = 1;
        }
    }
}
