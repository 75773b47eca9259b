/*
 * Fetches the credits-to-Woo exchange rate from the creditsWooInfo endpoint in the background and
 * stores both figures in SettingsStore. On the UI thread it then dismisses the loading dialog and
 * logs whether the fetch worked. The Boolean from fetchCreditsRate is passed to onPostExecute as
 * the task result.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.CreditsInfo;
import com.brivovo.wanshida.response.CreditsInfoParser;
import com.brivovo.wanshida.preference.SettingsStore;
import com.brivovo.wanshida.service.UrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class CreditsRateTask extends AsyncTask {
	
	/** 所属的Activity */
	final AppStartActivity activity;
	
	public CreditsRateTask(AppStartActivity host) {
		this.activity = host;
	}
	
	/** 
	 * Fetch credit-to-Woo rate information.
	 * 
	 * @return True for success, false for error. 
	 * */
	private static Boolean fetchCreditsRate() {
		// Stays false unless the server answers with code 100; network errors are printed and also
		// leave it false.
		Boolean result = false;
		final String creditsRateUrl 
				= UrlBuilder.buildUrl("creditsWooInfo");
		
		try {
			final String jsonContent = AppUtils.fetchJson(creditsRateUrl);
			CreditsInfoParser parser = new CreditsInfoParser(jsonContent);
			
			CreditsInfo creditsInfo = parser.getWooAccount();
			final int statusCode = parser.getCode();
			
			if(statusCode==100){
				result = true;
				// Writes through the static AppStartActivity.instance, not through the host passed
				// to the constructor.
				SettingsStore.put(AppStartActivity.instance, "p_credit", Integer.valueOf(creditsInfo.pCredits));
				SettingsStore.put(AppStartActivity.instance, "p_woo", Integer.valueOf(creditsInfo.pWoo));
			}
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return fetchCreditsRate();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		final Boolean success = (Boolean) result;
		AppUtils.dismissLoadingDialog();
		// Unboxing success relies on doInBackground returning a Boolean, which fetchCreditsRate
		// always does.
		if (success) {
			DebugLog.logDebug(AppStartActivity.TAG,	"获取商家哇点积分兑换比成功");
		} else {
			DebugLog.logDebug(AppStartActivity.TAG,	"获取商家哇点积分兑换比失败");
		}
		super.onPostExecute(success);
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
};	// end of class CreditsRateTask
