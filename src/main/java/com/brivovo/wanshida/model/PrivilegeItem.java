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
	/**
	 * Defaults to 1, while DishDetail.updateType has no default and starts at 0.
	 */
	public int updateType = 1;

}
