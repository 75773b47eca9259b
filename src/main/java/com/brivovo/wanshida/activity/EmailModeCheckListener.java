/*
 * Switches the password recovery screen to email mode when its radio button becomes checked,
 * clearing the account field and showing the email hint.
 */
package com.brivovo.wanshida.activity;

import android.widget.CompoundButton;

import com.brivovo.tianxile.R;

/**
 * 邮箱找回模式单选按钮被选中事件监听器
 * 
 * 
 */
final class EmailModeCheckListener implements CompoundButton.OnCheckedChangeListener {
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
    EmailModeCheckListener(GetBackPassword1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // Only the checked event acts; unchecking does nothing, so mode follows whichever listener
        // last saw its button checked.
        if (isChecked) {
            // 当前找回模式被设定为邮箱找回，清空邮箱/手机号输入框的文本
            // 更换正在输入框的hint
            activity.accountEditText.setText("");
            // After the hint, mode is set to 0, which GetBackPasswordSubmitListener reads to
            // validate the entry as an email address.
            activity.accountEditText.setHint(activity.getString(
                    R.string.getback_password_edit_hint1));
            // 标记当前的找回密码模式为邮箱找回模式
            activity.mode = 0;
        }
    }
}
