/*
 * Validates the gift booking form in a fixed order and shows a toast for the first rule that
 * fails, stopping there. The confirmation dialog opens only when every check passes.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;

final class GiftSubmitClickListener implements View.OnClickListener {
    
    GiftSubmitClickListener(GiftBookActivity bookActivity) {
        activity = bookActivity;
    }
    @Override
    public final void onClick(View v) {
            // The receiver name is checked untrimmed here: it must be non-empty, at most 10
            // characters and not rejected by AppUtils.containsSpecialChar. GiftOrderSubmitTask
            // trims it before sending.
            if (activity.receivePersonEditText.getText().toString().equals("")) {
                AppUtils.showToast(activity.activity, "请输入接收人");
            } else if (activity.receivePersonEditText.getText().toString().length() > 10) {
                AppUtils.showToast(activity.activity, "接收人最多输入10个字符");
            } else if (AppUtils.containsSpecialChar(activity.receivePersonEditText.getText().toString())) {
                AppUtils.showToast(activity.activity, "接收人包含非法字符");
            } else if (activity.phoneEditText.getText().toString().equals("")) {//验证手机号码
                AppUtils.showToast(activity.activity, "请输入联系人");
            } else if (! AppUtils.isValidPhoneNumber(activity.phoneEditText.getText().toString())) {//验证手机号码
                AppUtils.showToast(activity.activity, "手机号格式不正确");
            } else if (activity.sendType == 2 && activity.filiEditText.getText().toString().equals("")) {//验证配送地址
                AppUtils.showToast(activity.activity, "请输入配送地址");
            } else if (activity.sendType == 2 && activity.filiEditText.getText().toString().length() > 64) {//验证配送地址
                AppUtils.showToast(activity.activity, "配送地址最多输入64个字符");
            } else if (activity.sendType == 1 && activity.filiTextView.getText().toString().equals("点击选择分店")) {//验证分店是否选择
                AppUtils.showToast(activity.activity, "请选择分店名称");
            } else if (activity.passwordEditText.getText().toString().equals("")) {//登陆密码
                AppUtils.showToast(activity.activity, "请输入登录密码");
            } else {
                GiftBookActivity.showConfirmDialog(activity);
            }
    }

    final GiftBookActivity activity;
}
