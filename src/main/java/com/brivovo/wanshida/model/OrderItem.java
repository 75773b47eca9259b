/*
 * Holds one dish-order record: state, id, date, contact name and phone, party size, points,
 * exchange code, dish count, cancel reason and remark, all as strings.
 */
package com.brivovo.wanshida.model;

/**
 * 点菜记录的数据类
 *
 */
public final class OrderItem 
{

	public String state;
	public String orderFormId;
	public String orderDate;
	/**
	 * Private and never assigned within this class, so toString reports it as null.
	 */
	private String orderTime;
	public String name;
	public String phone;
	public String personCount;
	public String integralCount;
	public String exchangeCode;
	public String productCount;
	public String cancelReason;
	public String remark;

	/**
	 * Prints all twelve fields in declaration order.
	 */
	public String toString()
	{
		final String TAB = ", ";

		StringBuilder sb = new StringBuilder("OrderListItemBean [");
		sb.append("state=").append(state);
		sb.append(TAB).append("orderFormID=").append(orderFormId);
		sb.append(TAB).append("orderDate=").append(orderDate);
		sb.append(TAB).append("orderTime=").append(orderTime);
		sb.append(TAB).append("name=").append(name);
		sb.append(TAB).append("phone=").append(phone);
		sb.append(TAB).append("personCount=").append(personCount);
		sb.append(TAB).append("integralCount=").append(integralCount);
		sb.append(TAB).append("exchangeCode=").append(exchangeCode);
		sb.append(TAB).append("productCount=").append(productCount);
		sb.append(TAB).append("cancelReason=").append(cancelReason);
		sb.append(TAB).append("remark=").append(remark);
		sb.append(']');

		return sb.toString();
	}

}
