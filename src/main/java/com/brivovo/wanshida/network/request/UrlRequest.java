/*
 * Request that fetches one stored URL. BaseRequest.execute first checks the network and shows a
 * toast if there is none; otherwise it calls doExecute, which starts an HttpRequestTask.
 */
package com.brivovo.wanshida.network.request;

import com.brivovo.wanshida.custom.BaseActivity;

public final class UrlRequest extends BaseRequest {
    String url = null;
    ResultCallback callback = null;

    /**
     * Constructor
     * @param url request url
     * @param callback result callback
     */
    public UrlRequest(String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    final void doExecute(BaseActivity activity, Object... objects) {
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once. The extra objects are passed along, but doRequest does not read them.
        new HttpRequestTask(activity, this.url, this.callback).execute(objects);
    }
}
