/*
 * Submits a gift order in the background and handles the reply on the UI thread. submitOrder
 * gathers the form from GiftBookActivity's fields and launching intent, choosing branch or address
 * values by sendType, and posts it to the giftsOrder_AddImp endpoint. On a "code":100 reply it
 * deducts the displayed total from the cached user integral, saves the new value through dbHelper,
 * and opens GiftOrderListActivity. Otherwise it shows the server's message or a generic failure
 * toast.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.Branch;
import com.brivovo.wanshida.database.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class GiftOrderSubmitTask extends AsyncTask<String, Void, String> {
    
    GiftOrderSubmitTask(GiftBookActivity bookActivity) {
        super();
        activity = bookActivity;
    }
    /**
     * params[0] is read as the gift id, so execute must be given at least one argument. The result
     * is the raw JSON text, or null after a caught network exception.
     */
    private String submitOrder(String... params) {
        final String giftid = params[0];
        try {
            List pairList = new ArrayList();
            pairList.add(new BasicNameValuePair("shopid", AppConfig.shopId));
            pairList.add(new BasicNameValuePair("uid", AppUtils.userInfo.userId));
            pairList.add(new BasicNameValuePair("giftid", giftid));
            // giftCount comes from the launching intent's extras, not from any field edited on
            // this screen.
            pairList.add(new BasicNameValuePair("giftnumber", activity.intent.getStringExtra("giftCount")));
            pairList.add(new BasicNameValuePair("typeofsend", String.valueOf(activity.sendType)));
            pairList.add(new BasicNameValuePair("name", activity.receivePersonEditText.getText().toString().trim()));
            pairList.add(new BasicNameValuePair("phone", activity.phoneEditText.getText().toString().trim()));
            // With sendType 1 the chosen branch's id is sent, which needs branchIndex to point
            // into branchList; any other type sends an empty branchid.
            if(activity.sendType == 1) {
                pairList.add(new BasicNameValuePair("branchid", ((Branch)activity.branchList.get(activity.branchIndex)).branchId));
            } else {
                pairList.add(new BasicNameValuePair("branchid", ""));
            }
            // The trimmed login password is sent only after passing through StringUtil.md5.
            pairList.add(new BasicNameValuePair("password", StringUtil.md5(activity.passwordEditText.getText().toString().trim())));
            pairList.add(new BasicNameValuePair("remark", activity.remarkEditText.getText().toString().trim()));
            // Only sendType 2 sends the text of filiEditText as the address; other types send an
            // empty address.
            if(activity.sendType == 2) {
                pairList.add(new BasicNameValuePair("address", activity.filiEditText.getText().toString().trim()));
            } else {
                pairList.add(new BasicNameValuePair("address", ""));
            }
            final String orderUrl = AppConfig.apiBaseUrl + "giftsOrder_AddImp";
            return AppUtils.postFormForJson(orderUrl, pairList);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected final String doInBackground(String... args) {
        return submitOrder(args);
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        if(result != null) {
            //提交订单成功
            if (result.contains("\"code\":100")) {
                try { //计算用户积分剩余量并更新本地积分
                    String priceText =activity.totalPriceTextView.getText().toString();
                    // The last two characters of the total text are dropped before parsing, so
                    // "35.5" followed by two suffix characters parses to 35.5.
                    double priceDouble = Double.parseDouble(priceText.substring(0, priceText.length()-2));
                    // The difference is truncated toward zero, so an integral of 100 minus 35.5
                    // gives 64.5, which is stored as 64.
                    int newIntergral = (int) (AppUtils.userInfo.integral - priceDouble);
                    AppUtils.userInfo.integral = newIntergral;
                    DebugLog.logVerbose(activity.TAG, "提交礼品订单成功后，在本地更新用户积分:-"+priceDouble);
                    String urlParam = "intergral="+newIntergral;
                    // For the same example the balance is saved locally as the string
                    // "intergral=64", with 0 as the second argument.
                    activity.dbHelper.saveUserExtraInfo(AppUtils.userInfo.userId, 0, urlParam);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    DebugLog.logError(activity.TAG, "提交礼品订单成功后，在本地更新用户积分时出现异常!!!");
                }
                // Navigation still happens if the local integral update failed, because that
                // exception is caught above.
                AppUtils.showToast(activity.activity,  "提交订单成功");
                Intent intent = new Intent(activity.activity, GiftOrderListActivity.class);
                // The order list opens with orderState "notcom", and finishing this activity takes
                // the booking screen off the back stack.
                intent.putExtra("orderState", "notcom");
                activity.startActivity(intent);
                activity.finish();
            } else {//提交订单失败
                try {
                    // A failure reply is read only for its message; if the reply has none or is
                    // not valid JSON, no toast is shown.
                    JSONObject jsonObject = new JSONObject(result);
                    if (! jsonObject.isNull("message")) {
                        String message = jsonObject.getString("message");
                        AppUtils.showToast(activity.activity, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null result means submitOrder caught a network exception.
            AppUtils.showToast(activity.activity, "提交订单失败");
        }
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
    final GiftBookActivity activity;
}
