/*
 * When the user confirms a login prompt, starts LoginActivity with loginType "checkLoginForResult"
 * under request code 100, so the outcome comes back to this BaseActivity as an activity result.
 */
package com.brivovo.wanshida.custom;

import android.content.Intent;

import com.brivovo.wanshida.activity.LoginActivity;
import com.brivovo.wanshida.dialog.ConfirmCallback;

/**
 * 用户想登录时的回调函数
 * 
 */
final class LoginRedirectCallback implements ConfirmCallback
{

    final BaseActivity activity;

    LoginRedirectCallback(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm()
    {
        // 用户点击登录后的操作
        Intent intent = new Intent();
        intent.putExtra("loginType", "checkLoginForResult");
        // The application context only names the target class; the launch goes through the
        // activity so the result returns to it.
        intent.setClass(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
