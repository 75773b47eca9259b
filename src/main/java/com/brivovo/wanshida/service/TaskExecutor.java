/*
 * Fills a Message from an ApiRequest. runTask uses DataTaskExecutor as the implementation.
 */
package com.brivovo.wanshida.service;

import android.content.Context;
import android.os.Message;

public interface TaskExecutor {

	public abstract void execute(Context context, ApiRequest request,
			Message msg);
}
