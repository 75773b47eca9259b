/*
 * Serializable news record with a fixed serialVersionUID. Getters cover id, title, date and
 * content, while img and imgDate are read as public fields.
 */
package com.brivovo.wanshida.model;

import java.io.Serializable;

/**
 * 商家资讯
 */
public final class NewsItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String id;
	public String title;
	public String date;
	public String content;
	public String img; // 图片路径
	public long imgDate;

	public String getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDate()
	{
		return date;
	}

	public String getContent()
	{
		return content;
	}
}
