package com.brivovo.wanshida.tools;

/**
 * 通知回调接口
 */
public interface NotifyCallback {
	/**
	 * onNotify 通知触发
	 */
	void onNotify();
}
