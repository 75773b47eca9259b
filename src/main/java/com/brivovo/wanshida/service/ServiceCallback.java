/*
 * Receives a result from TaskHandler as request code, payload, status and arg1, in that order.
 */
package com.brivovo.wanshida.service;

public interface ServiceCallback {

	public abstract void onResult(Object... result);
}
