package com.brivovo.wanshida.model;

import java.util.List;

/**
 * A simple wrapper object to hold the parsed json data.
 */
public final class ResultWrapper
{
	
	/**
	 * Raw List, so callers cast its elements themselves.
	 */
	public List list; // 数据
	public boolean hasMore; // 是否有更多的数据
	public boolean success;

}
