package com.brivovo.wanshida.network.request;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.NetworkUtil;

public abstract class BaseRequest implements RequestExecutor {
    /**
     * Execute request
     * @param activity host activity
     * @param objects arguments
     */
    @Override
    public final void execute(BaseActivity activity, Object... objects) {
        // The network check runs on every execute. Without a connection only a toast is shown, and
        // the callback is never invoked.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, "无网络，请检查设备网络状况");
        } else {
            this.doExecute(activity, objects);
        }
    }

    /**
     * Actual execution worker method
     * @param activity host activity
     * @param args arguments
     */
    abstract void doExecute(BaseActivity activity, Object... args);
}
