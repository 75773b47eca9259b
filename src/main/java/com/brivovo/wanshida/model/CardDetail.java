/*
 * Holds a member card's level, card numbers, order count and points totals; UserInfoParser fills
 * the points and order counts from a server response.
 */
package com.brivovo.wanshida.model;

public final class CardDetail
{

	public int cardLevel;
	public int notCompleteOrder; // 未处理订单个数
	public int exchangeGift; // 已兑换礼品
	public int currentIntegral; // 当前积分
	public int totalIntegral; // 总积分
	public String cardNumber;
	public String oldCardNumber;

	/**
	 * Text form for logging; cardLevel is appended last, after the two card numbers.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("UserExtra [");
		sb.append("notCompleteOrder=").append(notCompleteOrder);
		sb.append(", exchangeGift=").append(exchangeGift);
		sb.append(", currentIntegral=").append(currentIntegral);
		sb.append(", totalIntegral=").append(totalIntegral);
		sb.append(",cardNumber=").append(cardNumber);
		sb.append(",oldcardNumber=").append(oldCardNumber);
		sb.append(",cardLevel=").append(cardLevel).append("]");
		return sb.toString();
	}

}
