/*
 * Builds a DatabaseHelper from the given Context and reads its collections once, in the
 * constructor; getItems then returns that same list reference on every call and does not query
 * again.
 */
package com.brivovo.wanshida.response;

import android.content.Context;

import java.util.List;

import com.brivovo.wanshida.database.DatabaseHelper;

public class CachedListLoader {

	private final String TAG = CachedListLoader.class.getSimpleName();
	private DatabaseHelper dataHelper;
	private List items;

	/**
	 * 加载缓存
	 * 
	 * @param context
	 * 
	 **/
	public CachedListLoader(Context context) {
		dataHelper = new DatabaseHelper(context);
		items = dataHelper.getCollections();
	}

	public final List getItems() {
		return items;
	}

}
