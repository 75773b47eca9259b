/*
 * Serializable second-level gift category with id, name and image url; the getters expose id and
 * name, and toString prints all three.
 */
package com.brivovo.wanshida.model;

import java.io.Serializable;

public final class SubMenu implements Serializable
{

	public String class2Id;
	public String class2ImageUrl;
	public String class2Name;

	public String getClass2Id()
	{
		return class2Id;
	}

	public String getClass2Name()
	{
		return class2Name;
	}

	public String toString()
	{
		final String TAB = ", ";

		StringBuilder sb = new StringBuilder("GiftCategotyChildBean [");
		sb.append("class2id=").append(class2Id);
		sb.append(TAB).append("class2Name=").append(class2Name);
		sb.append(TAB).append("class2ImageUrl=").append(class2ImageUrl);
		sb.append(']');

		return sb.toString();
	}

}
