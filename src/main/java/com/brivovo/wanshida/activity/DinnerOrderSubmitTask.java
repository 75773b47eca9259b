/*
 * Submits a booking order: it fetches a URL on a background thread and handles the reply on the UI
 * thread. onPreExecute dismisses the activity's popup and shows a loading dialog. doInBackground
 * returns the raw reply, or null. onPostExecute closes the dialog and branches on the reply. A
 * reply containing "code":100 opens the unfinished ("notcom") order list, finishes the activity
 * and removes each submitted cart item from the local database.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.model.CartItem;
import com.brivovo.wanshida.database.DatabaseHelper;

final class DinnerOrderSubmitTask extends AsyncTask<Object, Object, Object> {
  final MenuBookDinnerActivity activity;
  private String url;

  public DinnerOrderSubmitTask(MenuBookDinnerActivity activity, String url) {
    super();
    this.activity = activity;
    this.url = url;
  }

  /**
   * Any protocol or IO failure is printed and yields null, which onPostExecute reports as a failed
   * submission.
   */
  private String requestData() {
    String rspString = null;
    try {
      rspString = AppUtils.fetchJson(url);
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return rspString;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    return requestData();
  }

  @Override
  protected final void onPostExecute(Object result) {
    String rsp = (String) result;
    super.onPostExecute(result);
    AppUtils.dismissLoadingDialog();
    if (rsp != null) {
      // Success is detected by substring, so the reply must contain exactly "code":100 with no
      // spaces around the colon.
      if (rsp.contains("\"code\":100")) {
        AppUtils.showToast(activity, "提交订单成功");
        Intent intent = new Intent();
        intent.putExtra("orderState", "notcom");
        intent.setClass(activity.getApplicationContext(), OrderListActivity.class);
        intent.putExtra("fromBookDinner", 1);
        activity.startActivity(intent);
        activity.finish();

        // 清空数据库中已经提交的item
        if (activity.cart != null) {
          DatabaseHelper dbHelper = new DatabaseHelper(activity);
          List<CartItem> toDeleteList = activity.cart.getItems();
          for (int i = 0; i < toDeleteList.size(); i++) {
            dbHelper.removeFromCart(toDeleteList.get(i).getProductId());
          }
        }
      } else {
        // A failure reply is shown to the user only when it parses as JSON and has a non-null
        // "message" field.
        JSONObject rspObject;
        try {
          rspObject = new JSONObject(rsp);
          if (!rspObject.isNull("message")) {
            String message = rspObject.getString("message");
            AppUtils.showToast(activity, message);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    } else {
      AppUtils.showToast(activity, "提交订单失败");
    }
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    activity.popupWindow.dismiss();
    AppUtils.showLoadingDialog(activity);
  }
}
