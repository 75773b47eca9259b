/*
 * Fetches the user's credit and point balances in the background and writes them into
 * CreditSwapsActivity. onPreExecute shows the loading dialog. doInBackground calls the
 * creditsWooInfo endpoint and stores the parsed account and message on the activity. onPostExecute
 * hides the dialog and fills the two balance views. CreditSwapTask runs it again after a
 * successful swap so the shown balances refresh.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.response.CreditsInfoParser;
import com.brivovo.wanshida.service.UrlBuilder;

/**
 * 获取兑换信息异步任务
 * 
 * 
 */
final class CreditInfoLoadTask extends AsyncTask {
    /**
     * activity
     */
    final CreditSwapsActivity activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     */
    public CreditInfoLoadTask(CreditSwapsActivity activity) {
        this.activity = activity;
    }

    /**
     * 从服务器获取兑换信息
     * 
     * @return 成功(true)/失败(false)
     */
    private Boolean loadCreditInfo() {
    	Boolean isSuccess = false;
    	// The query is built from the endpoint name and the uid, so the activity's userInfo must
    	// be set before execute.
    	String weburl = UrlBuilder.buildUrl("creditsWooInfo", "uid",
		    activity.userInfo.userId);
	
	    try {
	    String jsonStr = AppUtils.fetchJson(weburl);
	    CreditsInfoParser parser = new CreditsInfoParser(jsonStr);
	    // accountInfo and swapMessage are written whenever the fetch and parse complete, even when
	    // the returned code is not 100.
	    activity.accountInfo = parser.getWooAccount();
	    int returnCode = parser.getCode();
	    activity.swapMessage = parser.getMessage();
	    // Only code 100 counts as success; protocol and IO errors are logged and also give false.
	    if (returnCode == 100)
		    isSuccess = true;
	    } catch (ClientProtocolException e) {
	    e.printStackTrace();
	    } catch (IOException e) {
	    e.printStackTrace();
	    }
	    return isSuccess;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadCreditInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
    	Boolean bSuccess = (Boolean) result;
	    AppUtils.dismissLoadingDialog();// 关闭加载提示窗口
	    if (bSuccess) {
		    DebugLog.logDebug("CreditSwapsActivity","获取哇点信息成功");
		    activity.creditNumTextView.setText(String.valueOf(activity.accountInfo.credits));   
		    activity.wooNumTextView.setText(String.valueOf(activity.accountInfo.woo)); 
	    } else {
	    	    DebugLog.logDebug("CreditSwapsActivity","获取哇点信息失败");
	    	    // On failure the views are still filled from any account info present, whether
	    	    // from this load or an earlier one, instead of being left blank.
	    	    if (activity.accountInfo != null) {
			    activity.creditNumTextView.setText(String.valueOf(activity.accountInfo.credits));   
			    activity.wooNumTextView.setText(String.valueOf(activity.accountInfo.woo));
	    	    }
	    }
	    super.onPostExecute(bSuccess);
    }

    @Override
    protected final void onPreExecute() {
        AppUtils.showLoading(activity.activity);
        super.onPreExecute();
    }
}
