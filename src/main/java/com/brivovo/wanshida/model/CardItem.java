package com.brivovo.wanshida.model;

/**
 * 会员卡等级 (所有等级列表)
 */
public final class CardItem
{
	/**
	 * The level is text here, while CardInfo.cardLevel is an int.
	 */
	public String cardLevel; // 等级
	public String title; // 名称
	public String content; // 特权说明
	public String imgUrl; // 服务器图片路径
	public long imgDate; // 图片更新时间
	public String picSdcardPath; // 本地图片路径
}
