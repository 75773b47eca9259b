package com.brivovo.wanshida.model;

/**
 * 推送消息 (系统消息)
 */
public final class PushMessage
{
	public String msgId;
	public String title;
	public String content;
	/**
	 * type and the times are kept as text. isRead starts at 0, which means unread.
	 */
	public String type; // 2 商品, 3 礼品, 4/5 网址
	public String url;
	public String beginTime;
	public String endTime;
	public int isRead; // 0 未读, 1 已读
	public String addTime;
}
