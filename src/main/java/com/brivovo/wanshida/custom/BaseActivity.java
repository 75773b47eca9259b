/*
 * Gates actions behind a login check. If AppUtils.userInfo is set, the action runs at once;
 * otherwise a dialog offers to log in, and the action waits in a field until onActivityResult sees
 * the login succeed. requireLogin and requireShareLogin each clear the other's field, so only the
 * latest kind of request is answered.
 */
package com.brivovo.wanshida.custom;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.brivovo.wanshida.dialog.ConfirmDialog;
import com.brivovo.wanshida.dialog.DialogFactoryImpl;

/**
 * 所有界面的基类: 需要登录的操作先经过登录检查
 * 
 * Not logged in: a prompt offers LoginActivity (request 100); when it answers result 10 the
 * pending action runs.
 */
public class BaseActivity extends FragmentActivity
{

    /** 分享操作, 不登录时由BaseActivityCallback执行 */
    public OnActionListener shareCallback;

    /** 登录成功后要执行的操作 */
    private SimpleCallback loginCallback;

    /**
     * 需要登录才能执行的操作
     */
    public void requireLogin(SimpleCallback callback)
    {
        if (AppUtils.userInfo != null) {
            callback.execute();
            return;
        }
        // Stored before the dialog opens, and shareCallback is cleared, so onActivityResult runs
        // this action and not an earlier share.
        loginCallback = callback;
        shareCallback = null;
        new ConfirmDialog(this, "您还没有登录，是否现在登录？", new LoginRedirectCallback(this), null).show();
    }

    /**
     * 分享: 未登录时可选择登录或直接分享
     */
    public void requireShareLogin(OnActionListener callback)
    {
        shareCallback = callback;
        if (AppUtils.userInfo != null) {
            callback.onAction();
            return;
        }
        // Cleared so a successful login runs the share action rather than an older login action.
        loginCallback = null;
        new DialogFactoryImpl().createDialog("shareLogin", this, "登录后分享可获得积分，是否登录？",
                new LoginResultCallback(this), new BaseActivityCallback(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录成功返回
        if (requestCode == 100 && resultCode == 10) {
            if (loginCallback != null) {
                // Cleared before execute so the action runs once, even if it starts another
                // requireLogin.
                SimpleCallback callback = loginCallback;
                loginCallback = null;
                callback.execute();
            } else if (shareCallback != null) {
                shareCallback.onAction();
            }
        }
    }
}
