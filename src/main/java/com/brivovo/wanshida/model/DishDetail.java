package com.brivovo.wanshida.model;

import java.util.List;

public final class DishDetail
{
	
	public int productId;
	/**
	 * Filled from the JSON key flag by GoodsSyncParser; stays 0 when that key is absent.
	 */
	public int updateType;
	/**
	 * GoodsSyncParser puts exactly one DishImage here, or leaves it null when there is no dishPic.
	 */
	public List pics; // 图片集合
	public List picSdPaths;
	public String content;
	public String price;
	public String productName;
	public String updateTime;
	public boolean showPrice;
	/**
	 * GoodsSyncParser sets neither orgPrice nor picSdPaths.
	 */
	public String orgPrice;
	public String latestImageDate;

	public String toString()
	{
		final String TAB = ", ";
		StringBuilder sb = new StringBuilder("ProductDetailBean [");
		sb.append("productId=").append(productId);
		sb.append(TAB).append("productName=").append(productName);
		sb.append(TAB).append("price=").append(price);
		sb.append(TAB).append("orgPrice=").append(orgPrice);
		sb.append(TAB).append("content=").append(content);
		sb.append(TAB).append("pics=").append(pics);
		sb.append(TAB).append("picSdPaths=").append(picSdPaths);
		sb.append(TAB).append("updateTime=").append(updateTime);
		sb.append(TAB).append("updateType=").append(updateType);
		sb.append(TAB).append("showPrice=").append(showPrice);
		sb.append(']');
		return sb.toString();
	}

}
