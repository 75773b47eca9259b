/*
 * Public-field record for one favourited product, carrying its id, title, local picture path,
 * price text, content and two flags; toString gives a one-line text form.
 */
package com.brivovo.wanshida.model;

public final class CollectionItem
{

	public String content;
	public int productId;
	public String title;
	public String picSdcardPath;
	public boolean isOnline;
	public boolean showPrice;
	public String price;
	public String updateTime;

	/**
	 * Lists all eight fields; some labels differ from the field names, e.g. pic_sdcard_path for
	 * picSdcardPath.
	 */
	public String toString()
	{
		final String TAB = ", ";

		StringBuilder sb = new StringBuilder("MenuCollectItemBean [");
		sb.append("productId=").append(productId);
		sb.append(TAB).append("title=").append(title);
		sb.append(TAB).append("pic_sdcard_path=").append(picSdcardPath);
		sb.append(TAB).append("price=").append(price);
		sb.append(TAB).append("content=").append(content);
		sb.append(TAB).append("updateTime=").append(updateTime);
		sb.append(TAB).append("isOnline=").append(isOnline);
		sb.append(TAB).append("showPrice=").append(showPrice);
		sb.append(']');

		return sb.toString();
	}

}
