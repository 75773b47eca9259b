/*
 * Holds checkout data that cannot be changed after construction. It is Serializable so it can
 * travel as an intent extra, which also needs every element of items to be serializable.
 */
package com.brivovo.wanshida.model;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车结算数据: 由购物车带到预订页面 (extra "cart2diinner")
 */
public final class CartData implements Serializable
{

	private String dishAndNumber; // "id-数量,id-数量"
	private List items; // 选中的CartItem
	private String total; // 总金额

	public CartData(String dishAndNumber, List items, String total)
	{
		this.dishAndNumber = dishAndNumber;
		this.items = items;
		this.total = total;
	}

	public String getDishAndNumber()
	{
		return dishAndNumber;
	}

	public List getItems()
	{
		return items;
	}

	public String getTotal()
	{
		return total;
	}

}
