/*
 * Base AsyncTask for requests. doInBackground runs doRequest on a worker thread. onPostExecute
 * runs on the UI thread, casts the result to String and passes it to onRequestDone, which closes
 * the shared loading dialog. Subclasses override doRequest and onRequestDone and must call super
 * so the loading dialog is still closed.
 */
package com.brivovo.wanshida.network.request;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;

public class AsyncRequest extends AsyncTask<Object, Integer, Object> {
    private BaseActivity activity = null;

    /**
     * Constructor
     * @param activity host activity
     */
    public AsyncRequest(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Actual request worker method
     * @return request result
     */
    protected String doRequest() {
        // The default request does nothing and yields null, so onRequestDone receives null.
        return null;
    }

    /**
     * Request finished
     * @param result request result
     */
    protected void onRequestDone(String result) {
        // Closes the app-wide loading dialog through AppUtils; a subclass that overrides this
        // method without calling super leaves that dialog open.
        AppUtils.dismissLoadingDialog();
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.doRequest();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground only ever returns what doRequest gives, which is a
        // String or null.
        this.onRequestDone((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
