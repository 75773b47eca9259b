package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import java.util.List;

/**
 * The background step does no work and returns null. The task only defers loadLocalCart to the UI
 * thread after the current event.
 */
final class CartRefreshTask extends AsyncTask {
    final ShopcartScrollActivity activity;
    private List items;

    public CartRefreshTask(ShopcartScrollActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    protected Object doInBackground(Object... params) {

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is always null, so the String cast cannot fail.
        super.onPostExecute((String) result);
        activity.loadLocalCart();
    }

}
