package com.brivovo.wanshida.model;

/**
 * 会员卡信息 (我的会员卡; 会员卡升级返回)
 */
public final class CardInfo
{
	public int cardLevel; // 会员卡等级
	public String levelName; // 会员卡名称
	public String cardPrivilege; // 会员卡特权说明
	public int currentIntegral; // 当前积分
	public int totalIntegral; // 累计积分
	public String cardNumber; // 卡号
	public String oldCardNumber; // 实体卡号
	public String imageId; // 服务器图片路径
	/**
	 * picImgDate stays 0 and the texts stay null until they are filled.
	 */
	public long picImgDate; // 图片更新时间
	public String picSdcardPath; // 本地图片路径
}
