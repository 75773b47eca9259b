/*
 * Full details of one gift: points and money price, stock, delivery type, brand, description and a
 * list of picture urls, all kept as strings except the list.
 */
package com.brivovo.wanshida.model;

import java.util.List;

public final class GiftDetail
{

	public String giftId;
	public String giftName;
	public String giftIntegral;
	public String giftPrice;
	public String stock;
	public String typeOfSend;
	public String brand;
	public String content;
	public List picUrls;

	/**
	 * Text form; picUrls is appended through the list's own toString, so a null list prints as
	 * null.
	 */
	public String toString()
	{
		final String TAB = ", ";

		StringBuilder sb = new StringBuilder("GiftDetailBean [");
		sb.append("giftID=").append(giftId);
		sb.append(TAB).append("giftName=").append(giftName);
		sb.append(TAB).append("giftPrice=").append(giftPrice);
		sb.append(TAB).append("giftIntegral=").append(giftIntegral);
		sb.append(TAB).append("brand=").append(brand);
		sb.append(TAB).append("stock=").append(stock);
		sb.append(TAB).append("content=").append(content);
		sb.append(TAB).append("picUrls=").append(picUrls);
		sb.append(TAB).append("typeOfSend=").append(typeOfSend);
		sb.append(']');

		return sb.toString();
	}

}
