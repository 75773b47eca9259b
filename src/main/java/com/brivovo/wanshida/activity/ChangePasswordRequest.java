/*
 * Posts the password change form and reports the outcome to the activity's resultHandler: message
 * 1 for success, or message 2 with a text for failure. It runs as a Runnable and reads oldPwd and
 * newPwd from the activity. ChangePasswordSubmitListener fills and validates those fields before
 * it calls submitChange.
 */
package com.brivovo.wanshida.activity;

import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.StringUtil;

/**
 * 上传新密码线程
 * 
 * 
 */
final class ChangePasswordRequest implements Runnable {
    /**
     * 父activity
     */
    final ChangePasswordActivity activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     */
    ChangePasswordRequest(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
	    String url = new StringBuilder(String.valueOf(AppConfig.apiBaseUrl)).append("passwordModify").toString();
	
	    List<NameValuePair> nvps = new ArrayList<NameValuePair>();
	    nvps.add(new BasicNameValuePair("shopid", AppConfig.shopId));
	    // AppUtils.userInfo has to be non-null here; the submit listener already read its password
	    // before reaching submitChange.
	    nvps.add(new BasicNameValuePair("uid", AppUtils.userInfo.userId));
	    // Both passwords are sent as StringUtil.md5 digests of the trimmed entries, not as the
	    // typed text.
	    nvps.add(new BasicNameValuePair("oldPassword", StringUtil
		    .md5(activity.oldPwd)));
	    nvps.add(new BasicNameValuePair("newPassword", StringUtil
		    .md5(activity.newPwd)));
	    
	    try {
		    String buf = AppUtils.postFormForJson(url, nvps);
		    if (buf != null) {
			    // Success is decided by finding the literal text "code":100 in the raw body. The
			    // JSON is parsed only when that text is absent, to pull out the server's message.
			    if (buf.contains("\"code\":100")) {
				    activity.resultHandler.sendEmptyMessage(1);
			    } else {
					try {
					    JSONObject jsonObj = new JSONObject(buf); // 转换成json对象
					    if (!jsonObj.isNull("message")) {
						    String message = jsonObj.getString("message");                   
						    Message msg = activity.resultHandler.obtainMessage(2,message);
						    msg.sendToTarget();
					    } else {
						    // A missing message falls back to a fixed failure text, so the handler
						    // always gets a String in obj.
						    activity.resultHandler.obtainMessage(2,"修改密码失败").sendToTarget();
					    }
					} catch (JSONException e) {
					    e.printStackTrace();
					    activity.resultHandler.obtainMessage(2,"修改密码失败").sendToTarget();
					} 	           	       
			    }
		    } else {
		    	// A null body, a JSON parse error and an IOException all end in the same generic
		    	// failure message.
		    	Message msg = activity.resultHandler.obtainMessage(2,"修改密码失败");
		    	msg.sendToTarget();
		    }
	    } catch (IOException e) {
	    e.printStackTrace();
	    activity.resultHandler.obtainMessage(2,"修改密码失败").sendToTarget();
	    }
    }
}
