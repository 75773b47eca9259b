/*
 * Holds one line of an order's dish list, with every value, including id, price and count, kept as
 * a String; toString renders all six fields.
 */
package com.brivovo.wanshida.model;

public final class DishItem
{
	
	public String productId;
	public String productName;
	public String productPrice;
	public String productContent;
	/**
	 * A String, so quantity arithmetic needs parsing first.
	 */
	public String productCount;
	public String imageUrl;

	public String toString()
	{
		final String TAB = ", ";

		StringBuilder sb = new StringBuilder("OrderDetailItemBean [");
		sb.append("productId=").append(productId);
		sb.append(TAB).append("productName=").append(productName);
		sb.append(TAB).append("productPrice=").append(productPrice);
		sb.append(TAB).append("productContent=").append(productContent);
		sb.append(TAB).append("productCount=").append(productCount);
		sb.append(TAB).append("imageUrl=").append(imageUrl);
		sb.append(']');

		return sb.toString();
	}

}
