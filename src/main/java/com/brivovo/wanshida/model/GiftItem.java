/*
 * Describes one gift-redemption order: which gift and how many, points spent, delivery type and
 * recipient details, order date, branch, state and exchange code, all as strings.
 */
package com.brivovo.wanshida.model;

public final class GiftItem
{
	
	public String orderId;
	public String giftId;
	public String giftName;
	public String typeOfSend;
	public String address;
	public String state;
	public String exchangeCode;
	public String giftIntegral;
	public String receivePersonName;
	public String giftCount;
	public String remark;
	public String imageUrl;
	public String orderDate;
	public String branchId;

	/**
	 * Builds a text line with all fourteen fields; giftIntegral is labelled integralCount and ids
	 * use upper-case ID in the labels, so log text does not match the field names exactly.
	 */
	public String toString()
	{
		final String TAB = ", ";

		StringBuilder sb = new StringBuilder("GiftOrderListItem [");
		sb.append("orderID=").append(orderId);
		sb.append(TAB).append("giftID=").append(giftId);
		sb.append(TAB).append("giftName=").append(giftName);
		sb.append(TAB).append("giftCount=").append(giftCount);
		sb.append(TAB).append("integralCount=").append(giftIntegral);
		sb.append(TAB).append("typeOfSend=").append(typeOfSend);
		sb.append(TAB).append("receivePersonName=").append(receivePersonName);
		sb.append(TAB).append("address=").append(address);
		sb.append(TAB).append("remark=").append(remark);
		sb.append(TAB).append("orderDate=").append(orderDate);
		sb.append(TAB).append("branchID=").append(branchId);
		sb.append(TAB).append("state=").append(state);
		sb.append(TAB).append("exchangeCode=").append(exchangeCode);
		sb.append(TAB).append("imageUrl=").append(imageUrl);
		sb.append(']');

		return sb.toString();
	}

}
