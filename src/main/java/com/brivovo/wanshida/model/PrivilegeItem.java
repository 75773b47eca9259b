/*
 * Describes one promotion: text fields, picture list, update time and type (defaulting to 1),
 * start and end dates, a status code and its dishes.
 */
package com.brivovo.wanshida.model;

import java.util.ArrayList;

public final class PrivilegeItem
{
	
	public ArrayList pics;
	public String content;
	public String id;
	public String name;
	public String price;
	public String picUrl;
	public String updateTimeText;
	public long updateTime;
	public int updateType = 1;
	public String startDate;
	public String endDate;
	/**
	 * 1 进行中, 2 未开始, 3 已结束
	 */
	public int status;
	/**
	 * 活动中的菜品 (DishOfPromotion)
	 */
	public ArrayList items;

}
