/*
 * Pairs the list of images to delete with the list to add, as passed to the constructor; both
 * lists are stored as given, not copied.
 */
package com.brivovo.wanshida.model;

import java.util.List;

/** 
 * 保存两个图片更新的情况。
 *
 */
public final class PictureDiff
{
	
	public List imageToDelete; // 将要删除的图片
	public List imageToAdd; // 将要添加的图片

	public PictureDiff(List toDelete, List toAdd)
	{
		imageToDelete = toDelete;
		imageToAdd = toAdd;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder("ImageToUpdate [");
		builder.append("imageToDelete=");
		builder.append(imageToDelete);
		builder.append(", imageToAdd=");
		builder.append(imageToAdd);
		builder.append("]");
		return builder.toString();
	}

}
