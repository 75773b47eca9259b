/*
 * Describes one dish picture: its remote url, the local name to save it under, and an update
 * timestamp that GoodsSyncParser fills from imgDate.
 */
package com.brivovo.wanshida.model;

public final class DishImage // 图片实体类。
{
	
	public String sdcardPath; // 要保存到的本地的名称
	public long updateTime;
	public String url;

	public String toString()
	{
		StringBuilder builder = new StringBuilder("ImageExtend [");
		builder.append("updateTime=");
		builder.append(updateTime);
		builder.append(", url=");
		builder.append(url);
		builder.append(", sdcardPath=");
		builder.append(sdcardPath);
		builder.append("]");
		return builder.toString();
	}

}
