/*
 * Loads the user's points history off the main thread. Before running, it shows a loading dialog;
 * in the background, it fetches the details into activity.detailResult and caches the current
 * score; afterwards, it shows either the list or an error view.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;
import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.ExceptionViewFactory;
import com.brivovo.wanshida.model.IntegralDetailResult;
import com.brivovo.wanshida.service.ShopApi;

final class IntegralLoadTask extends AsyncTask {
	final IntegralDetailActivity activity;

	public IntegralLoadTask(
			final IntegralDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// Expects to be executed with String arguments, the first of which is the user id.
		final String uid = ((String[]) params)[0];
		activity.detailResult = new IntegralDetailResult();
		activity.detailResult = ShopApi.getCreditsDetail(uid);
		// Success needs at least one record, and only then is the current score saved under the
		// logged-in user's id, so AppUtils.userInfo must be non-null at this point.
		if (activity.detailResult != null && activity.detailResult.records != null && activity.detailResult.records.size() > 0) {
			final String relateDatas = "intergral=" + activity.detailResult.currentScore;
			activity.localStore.saveUserExtraInfo(AppUtils.userInfo.userId, 0, relateDatas);
			return true;
		}
		return false;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		Boolean success = (Boolean) result;
		super.onPostExecute(success);
		AppUtils.dismissLoadingDialog();
		// An empty record list shows exception view type 1, while a null result or null records
		// show type 0; in both cases the list is hidden.
		if (success)
			activity.showIntegralList();
		else if (activity.detailResult != null && activity.detailResult.records != null && activity.detailResult.records.size() == 0) {
			activity.exceptionView.setVisibility(View.VISIBLE);
			activity.exceptionView.addView(ExceptionViewFactory.buildExceptionView(activity.self, 1));
			activity.listView.setVisibility(View.GONE);
		} else {
			activity.exceptionView.setVisibility(View.VISIBLE);
			activity.exceptionView.addView(ExceptionViewFactory.buildExceptionView(activity.self, 0));
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void onPreExecute() {
		AppUtils.showLoading(activity.self);
		super.onPreExecute();
	}
}
