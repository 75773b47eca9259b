package com.brivovo.wanshida.tools;

/**
 * 无参数回调接口
 */
public interface SimpleCallback {
	/** onCallback 回调方法 */
    void onCallback();
}
