/*
 * One banner or start image; BannerListParser fills id, type, title, imgDate and imageUrl.
 */
package com.brivovo.wanshida.model;

public final class WelcomePage // 这个类保存的图片是用来给banner部分读取
{

	public String id;
	public int type;
	public String title;
	public String imageUrl;
	public long imgDate;
	public String extra;
	public int isNew;
	public String picName;
	public String picSdcardPath;

}
