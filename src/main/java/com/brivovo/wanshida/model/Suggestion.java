/*
 * One customer message with contact details, the text itself, and the shop's reply and its date.
 */
package com.brivovo.wanshida.model;

public final class Suggestion
{
	
	public String address;
	public String time;
	public String id;
	public String name;
	public String phone;
	public String mineText; // 我的留言
	public String shopReply; // 商家回复
	public String replyDate; // 回复时间

}
