/*
 * Receives the result messages posted by ChangePasswordRequest on the UI thread. It closes the
 * loading dialog, then either reports success and closes the screen, or shows the failure text.
 */
package com.brivovo.wanshida.activity;

import android.os.Handler;
import android.os.Message;

import com.brivovo.wanshida.custom.AppUtils;

/**
 * UI处理Handler
 * 
 * 
 * 
 */
final class ChangePasswordHandler extends Handler {
	/**
	 * activity
	 */
    final ChangePasswordActivity activity;
    
    ChangePasswordHandler(ChangePasswordActivity activity) {
	    this.activity = activity;
	}
	
	/**
     * 处理消息
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        AppUtils.dismissLoadingDialog();// 关闭加载提示窗口
        if (msg.what == 1) {// 消息成功               
            AppUtils.showToast(activity, "修改密码成功");
            // Clearing the cached user info after a change drops the stored password that
            // ChangePasswordSubmitListener compares against.
            AppUtils.userInfo = null;
            activity.finish();
        }else if(msg.what ==2){
       		// Every what-2 message sent by ChangePasswordRequest carries a String in obj.
       		String message = msg.obj.toString();
       		AppUtils.showToast(activity, message);
        }
    }
}
