package com.brivovo.wanshida.model;

/**
 * 当前登录用户信息 (AppUtils.userInfo)
 * 
 * Field names follow the userinfo columns DatabaseHelper stores them under. Texts start empty,
 * as the screens compare them with "" or read their length.
 */
public class UserInfo
{
	public String userId = "";
	public String email = ""; // 登录账号
	public String password = "";
	/**
	 * Numbers and flags start at 0 and false, so a fresh instance has no points and no bound
	 * accounts.
	 */
	public int integral; // 积分
	public String phone = "";
	public boolean isIntegralMember;

	public boolean bindWoo;
	public String wooUsername = "";
	public String wooPassword = "";
	public int wooIntegral;

	public String nickname = "";
	public String sex = ""; // "0"/"1"
	public String birthday = "";
	public String profession = "";
	public String marriage = "";
	public String education = "";
	/**
	 * LoginUserInfoParser fills this by joining the server's array with commas, e.g. "a,b,c".
	 */
	public String hobby = ""; // 逗号分隔
	public String city = "";
	public String signature = "";

	public boolean bindQq;
	public String qqOpenId = "";
	public String qqAccessToken = "";
	public String qqExpireTime = "";
	public String qqRefreshToken = "";
	public String qqScope = "";
	public String qqUid = "";
	public String qqOpenKey = "";
	public String qqClientId = "";

	public boolean bindSina;
	public String sinaToken = "";
	public String sinaExpireIn = "";
}
