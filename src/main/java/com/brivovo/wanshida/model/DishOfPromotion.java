/*
 * Plain data in public fields; imgDate is the only numeric one.
 */
package com.brivovo.wanshida.model;

/**
 * 优惠活动中的菜品
 */
public final class DishOfPromotion
{
	public String id;
	public String title;
	public String price;
	public String pic; // 图片路径
	public long imgDate;
	public String content;
	public String remark; // 菜品数量
}
