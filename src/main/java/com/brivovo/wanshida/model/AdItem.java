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
	/**
	 * progress, length and data are plain fields; nothing here keeps them consistent.
	 */
	public int progress;			
	public byte[] data;

}
