/*
 * Forwards a dialog cancel to the BaseActivity's shareCallback so the action stored there runs;
 * shareCallback must be set before the dialog is cancelled.
 */
package com.brivovo.wanshida.custom;

import com.brivovo.wanshida.dialog.CancelCallback;

/**
 * 对话框取消时执行BaseActivity中回调的类
 * 
 */
final class BaseActivityCallback implements CancelCallback
{

    final BaseActivity activity;

    BaseActivityCallback(BaseActivity activity)
    {
        this.activity = activity;
    }

  
    @Override
    public void onCancel(){
        activity.shareCallback.onAction();
    }
}
