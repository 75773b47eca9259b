/*
 * Carries one dish's update data as strings plus a showPrice flag; content is private with no
 * accessor in this class, while the rest are public.
 */
package com.brivovo.wanshida.model;

/**
 * 菜品缓存池——更新DishUpdateItem
 *
 */
public final class DishUpdateItem
{
	private String content;
		
	/**
	 * Declared above the fields it reads; Java allows this, since field order does not matter
	 * inside method bodies.
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder("ProductListPoolBean [");
		builder.append("id=");
		builder.append(id);
		builder.append(", name=");
		builder.append(name);
		builder.append(", price=");
		builder.append(price);
		builder.append(", picUrl=");
		builder.append(picUrl);
		builder.append(", showPrice=");
		builder.append(showPrice);
		builder.append(", content=");
		builder.append(content);
		builder.append(", updateTime=");
		builder.append(updateTime);
		builder.append("]");
		return builder.toString();
	}
	
	public String id;
	public String name;
	public String price;
	public String picUrl;
	public String updateTime;
	public boolean showPrice;

}
