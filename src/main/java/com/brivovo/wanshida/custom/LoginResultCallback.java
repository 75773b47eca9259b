/*
 * When the user confirms, starts LoginActivity for a result with loginType "checkLoginForResult"
 * and request code 100, doing exactly what LoginRedirectCallback does.
 */
package com.brivovo.wanshida.custom;

import android.content.Intent;

import com.brivovo.wanshida.activity.LoginActivity;
import com.brivovo.wanshida.dialog.ConfirmCallback;

/**
 * 登录结果回调函数
 */
final class LoginResultCallback implements ConfirmCallback
{

    final BaseActivity activity;

    LoginResultCallback(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // 用户点击登录后的操作
        Intent intent = new Intent();
        intent.putExtra("loginType", "checkLoginForResult");
        intent.setClass(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivityForResult(intent, 100);
    }

}
