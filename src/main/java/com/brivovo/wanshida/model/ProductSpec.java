/*
 * One second-level spec under a FirstClass, linked by firstClassId and ordered by sort.
 */
package com.brivovo.wanshida.model;

/* 规格
 * */
public final class ProductSpec
{

	public int id;
	public String title;
	public int type;
	public String url;
	public String link;
	public int sort = 0;
	public int firstClassId;
	public String updateTime;

}
