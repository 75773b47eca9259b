/*
 * Sends the cancel-order request for the activity's current order on a background thread, with a
 * loading dialog shown in onPreExecute and dismissed in onPostExecute. On success the activity
 * sets result code 16 and finishes; otherwise it stays open with a failure toast.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.service.UrlBuilder;

final class CancelOrderTask extends AsyncTask<String, Void, Boolean> {
	final OrderDetailActivity activity;

	CancelOrderTask(OrderDetailActivity activity) {
		this.activity = activity;
	}

	private Boolean requestCancelOrder() {
		String url = UrlBuilder.buildUrl("cancelOrder", "orderFormID", this.activity.order.orderFormId);
		try {
			String response = AppUtils.fetchJson(url);
			// Success is a substring match on "code":100 in the raw text, not a JSON parse; a null
			// response or a caught exception falls through to false.
			if (response != null && response.contains("\"code\":100")) {
				return true;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected final Boolean doInBackground(String... params) {
		return requestCancelOrder();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		AppUtils.dismissLoadingDialog();
		if (result) {
			AppUtils.showToast(this.activity, "取消订单成功");
			this.activity.setResult(16);
			this.activity.finish();
			return;
		}
		AppUtils.showToast(this.activity, "取消订单失败");
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		AppUtils.showLoading(this.activity);
	}
}
