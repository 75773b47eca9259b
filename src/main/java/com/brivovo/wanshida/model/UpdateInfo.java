package com.brivovo.wanshida.model;

/**
 * The app's update and service-key information, as UpdateParser reads it from checkUpdate.
 */
public final class UpdateInfo
{

	/**
	 * All fields are strings and start null. The version is text and is never compared as a number
	 * here.
	 */
	public String appName;
	public String shopId;
	public String latestVersionAndroid;
	public String contentAndroid;
	public String downloadsAndroid;
	public String sinaWeiboKey;
	public String sinaWeiboSecret;
	public String sinaWeiboUrl;
	public String tecentWeiboKey;
	public String tecentWeiboSecret;
	public String tecentWeiboUrl;
	public String baiduMapKeyAndroid;
	public String baiduMapSecret;
	public String umengAppSecret;

}
