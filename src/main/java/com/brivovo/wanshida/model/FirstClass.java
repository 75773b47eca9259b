/*
 * Top-level category holding its ProductSpec children in items, plus display, selection and
 * ordering fields.
 */
package com.brivovo.wanshida.model;

import java.util.ArrayList;

/* 一级分类
 */
public final class FirstClass
{

	public String desc;
	public ArrayList<ProductSpec> items;
	public String name;
	public int state;
	public long timestamp;
	public String url;
	public String price;
	public int total;
	public int flag = 0;
	public boolean selected;
	public int id;
	public String picSdcardPath;
	public String updateTime;
	public int orderBy;
	public boolean expanded;
	public boolean key;

	/**
	 * 二级分类的个数
	 */
	public int getSubclassCount()
	{
		// Null-safe: a missing list counts as zero.
		return items == null ? 0 : items.size();
	}

	/**
	 * 计算一级分类的状态
	 */
	public int computeState()
	{
		// Null and empty both give 0; one or more items give 1, e.g. two specs yield 1, and the
		// result is also stored in state.
		if (items == null)
		{
			state = 0;
		} else if (items.size() == 0)
		{
			state = 0;
		} else
		{
			state = 1;
		}
		return state;
	}

}
