/*
 * Sends one exchange between credits and points to the creditsSwap endpoint and reports the
 * outcome. The caller passes a type code and an amount. doInBackground stores the server message
 * in swapMessage. onPostExecute hides the loading dialog and shows that message, and after a
 * success it starts CreditInfoLoadTask to reload the balances. The loading dialog is shown on
 * hostActivity, while the data fields and result views belong to activity.
 */
package com.brivovo.wanshida.activity;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.service.UrlBuilder;

/**
 * 积分/哇点兑换异步任务
 * 
 * 
 */
final class CreditSwapTask extends AsyncTask {
    /**
     * activity
     */
    final CreditSwapsActivity activity;

    /**
     * activity
     */
    private Activity hostActivity = null;
    
    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     */
    public CreditSwapTask(CreditSwapsActivity activity,
            Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    /**
     * 兑换
     * 
     * @param params
     *            参数串：兑换类型（哇点兑换/积分兑换），积分/哇点数
     * @return 成功(true)/失败(false)
     */
    private Boolean swapCredits(String... params) {
        Boolean success = false;

        // params needs at least two strings: index 0 is the type code, such as "10" or "11" from
        // the confirm listeners, and index 1 is the amount.
        String type = params[0];
        String account = params[1];
        String weburl = UrlBuilder.buildUrl("creditsSwap", "uid",
                activity.userInfo.userId, "swapval", account, "type", type);

        try {
            String jsonStr = AppUtils.fetchJson(weburl);
            JSONObject jsonObj = new JSONObject(jsonStr); // 转换成json对象
            // When code or message is missing, getString throws. That lands in the JSONException
            // branch, which returns false and leaves swapMessage as it was.
            String code = jsonObj.getString("code");
            activity.swapMessage = jsonObj.getString("message");

            // Only the code "100" counts as a successful swap.
            if (code.equals("100")) {
                success = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Both confirm listeners pass a String[] to execute, so the varargs array is that String[] and
     * the cast holds.
     */
    @Override
    protected final Object doInBackground(Object... params) {
        // 开始“兑换”操作
        return swapCredits((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean bSuccess = (Boolean) result;
        AppUtils.dismissLoadingDialog();// 关闭加载提示窗口
        if (bSuccess) {
            // Success and failure both toast the server message; only success triggers a fresh
            // balance load.
            AppUtils.showToast(activity.activity, activity.swapMessage);
            // 刷新积分和哇点数量
            CreditInfoLoadTask infoLoader = new CreditInfoLoadTask(activity);
            infoLoader.execute();
        } else {
            AppUtils.showToast(activity.activity, activity.swapMessage);
        }
        super.onPostExecute(bSuccess);
    }

    @Override
    protected final void onPreExecute() {
        AppUtils.showLoading(hostActivity);
        super.onPreExecute();
    }
}
