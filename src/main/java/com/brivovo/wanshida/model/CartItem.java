/*
 * Serializable shopping-cart entry for one product, kept in private fields behind getters and
 * setters; price is stored as text, and selected and online are flags that start false until set.
 */
package com.brivovo.wanshida.model;

import java.io.Serializable;

public final class CartItem implements Serializable
{
	
	private int productId;
	private String title;
	private String picSdcardPath; // 图片名
	/**
	 * Kept as text, so any arithmetic on it needs parsing by the caller.
	 */
	private String price;
	/**
	 * setCount has no bounds check, so zero or negative values are stored as given.
	 */
	private int count;
	private String content;
	private String hasScan;
	private String updateTime;
	private boolean selected; // 判断是否选择的状态量
	private boolean online; // 判断该菜品在内存中是否存在

	public void setProductId(int productId)
	{
		this.productId = productId;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public String getTitle()
	{
		return title;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}
	
	/**
	 * Returns the online flag, which is false for a new item until setOnline(true) is called.
	 */
	public boolean isOnline()
	{
		return online;
	}

	public void setOnline(boolean online)
	{
		this.online = online;
	}

	public String getPrice()
	{
		return price;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public int getCount()
	{
		return count;
	}

	public void setPicSdcardPath(String picSdcardPath)
	{
		this.picSdcardPath = picSdcardPath;
	}

	public String getContent()
	{
		return content;
	}

	public void setHasScan(String hasScan)
	{
		this.hasScan = hasScan;
	}

	public String getPicSdcardPath()
	{
		return picSdcardPath;
	}

	public void setUpdateTime(String updateTime)
	{
		this.updateTime = updateTime;
	}

	/**
	 * False by default; setSelected is the only place in this class that changes it.
	 */
	public boolean isSelected()
	{
		return selected;
	}
	
	public int getProductId()
	{
		return productId;
	}

	/**
	 * Text form listing every field, including hasScan and updateTime, which have setters but no
	 * getters here.
	 */
	public String toString()
	{
		final String TAB = ", ";

		StringBuilder sb = new StringBuilder("ShopCartProductBean [");
		sb.append("productid=").append(productId);
		sb.append(TAB).append("title=").append(title);
		sb.append(TAB).append("price=").append(price);
		sb.append(TAB).append("count=").append(count);
		sb.append(TAB).append("content=").append(content);
		sb.append(TAB).append("picSDCardPath=").append(picSdcardPath);
		sb.append(TAB).append("hasscan=").append(hasScan);
		sb.append(TAB).append("updateTime=").append(updateTime);
		sb.append(TAB).append("isSelected=").append(selected);
		sb.append(TAB).append("isOnline=").append(online);
		sb.append(']');

		return sb.toString();
	}

}
