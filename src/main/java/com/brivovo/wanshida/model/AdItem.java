/*
 * Plain mutable holder for one ad entry, combining download bookkeeping (state, path, length,
 * progress, data) with the ad's display fields listed below; it has no behaviour.
 */
package com.brivovo.wanshida.model;

public final class AdItem
{
	public int id;
	public String name;
	public int state; // 定义下载的状态值
	public String path;
	public String url;
	public String md5;
	public long length;
	public int progress;			
	public byte[] data;
	// 广告条目: 服务器与本地表 productads 的字段
	public int isNew;
	public String title;
	public String picUrl;
	public byte[] picBytes;
	public int type;
	public String linkInfo;
	public String updateTime;
	public long imgDate;

}
