/*
 * Fetches JSON text from one URL on a background thread through AppUtils.fetchJson and hands the
 * raw text to a ResultCallback on the UI thread. After that, the base class closes the loading
 * dialog.
 */
package com.brivovo.wanshida.network.request;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * Asynchronous Http request
 */
public final class HttpRequestTask extends AsyncRequest {
    String url = null;
    ResultCallback callback = null;

    public HttpRequestTask(BaseActivity activity, String url, ResultCallback callback) {
        super(activity);
        this.url = url;
        this.callback = callback;
    }

    /**
     * Actual request worker method
     * @return request result
     */
    @Override
    protected final String doRequest() {
        // Protocol and I/O errors are only logged and the response stays null, so a failed fetch
        // reaches the callback as a null result instead of an exception.
        String response = null;
        try {
            response = AppUtils.fetchJson(url);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Request finished
     * @param result request result
     */
    @Override
    protected final void onRequestDone(String result) {
        // The callback runs before super closes the loading dialog. A null callback skips
        // delivery, but the dialog is still closed.
        if (this.callback != null) {
            this.callback.onResult(result);
        }
        super.onRequestDone(result);
    }
}
