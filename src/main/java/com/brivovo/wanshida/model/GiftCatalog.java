/*
 * Wraps a gift list; the list constructor marks it initialized, the empty one leaves items null.
 */
package com.brivovo.wanshida.model;

import java.util.List;

public final class GiftCatalog
{

	// 已经加载好了
	public GiftCatalog(List list)
	{
		items = list;
		initialized = true;
	}

	public GiftCatalog()
	{
	}
	
	public List items; // 数据部分
	private boolean initialized;
	
}
