/*
 * Record for one redeemable gift in a list, with id, title, points cost, image url and content all
 * as strings; toString prints them for logging.
 */
package com.brivovo.wanshida.model;

public final class Gift
{
	
	public String id;
	public String title;
	public String integralCount;
	public String imageUrl;
	public String content;

	public String toString()
	{
		final String TAB = ", ";

		StringBuilder sb = new StringBuilder("GiftListItemBean [");
		sb.append("id=").append(id);
		sb.append(TAB).append("title=").append(title);
		sb.append(TAB).append("imageUrl=").append(imageUrl);
		sb.append(TAB).append("integralCount=").append(integralCount);
		sb.append(TAB).append("content=").append(content);
		sb.append(']');

		return sb.toString();
	}

}
