package com.brivovo.wanshida.network.request;

import com.brivovo.wanshida.custom.BaseActivity;

/**
 * Network request interface
 */
public interface RequestExecutor {
    /**
     * Execute request
     * @param activity host activity
     * @param objects arguments
     */
    void execute(BaseActivity activity, Object... objects);
}
