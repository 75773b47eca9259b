/*
 * Plain public fields for one binding record; changeCount is the only number.
 */
package com.brivovo.wanshida.model;

/**
 * 哇点账号绑定记录（BindResponse 解析）
 */
public final class BindInfo
{

	public String id; // 绑定记录的id
	public String uid; // 用户id
	public String shopId;
	public String kstAccount;
	public String wooAccount;
	public int changeCount; // 已修改次数
	public String bindStatus;

}
