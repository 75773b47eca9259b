/*
 * Posts the email, an MD5 hash of the password and the configured shop id to the userReg endpoint
 * in the background. The raw JSON reply is passed to the activity's onRegisterResponse. A loading
 * dialog is shown before the request and dismissed after it.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class RegisterTask extends AsyncTask {
	
	/** 所属的Activity */
	final RegistActivity activity;
	
	RegisterTask(RegistActivity host) {
		this.activity = host;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// The submit listener executes the task with a String array, so params arrives as a
		// String[] and the cast holds.
		return registerUser((String[])params);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((String) result);
		AppUtils.dismissLoadingDialog();
		activity.onRegisterResponse((String) result);
	}

	@Override
	protected final void onPreExecute() {
		AppUtils.showLoading(activity);
		super.onPreExecute();
	}
	
	/**
	 * 注册邮箱用户
	 * 
	 * @param params
	 *            邮箱和密码
	 */
	private static String registerUser(String... params) {
		final String email = params[0];
		final String password = params[1];
		
		String requestUrl = AppConfig.apiBaseUrl + "userReg";
		// 封装请求报文的各项参数
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		postData.add(new BasicNameValuePair("username", email));
		postData.add(new BasicNameValuePair("password", StringUtil.md5(password)));
		postData.add(new BasicNameValuePair("shopid", AppConfig.shopId));
		
		String jsonContent;
		try {
			jsonContent = AppUtils.postFormForJson(requestUrl, postData);
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException gives a null result, which onRegisterResponse then receives.
			jsonContent = null;
		}
		return jsonContent;
	}
};
