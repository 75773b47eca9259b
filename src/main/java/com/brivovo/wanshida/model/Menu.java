/*
 * Serializable top-level gift category with id, name, image url, extra text and a list of
 * second-level entries; getters expose three of these and toString prints four.
 */
package com.brivovo.wanshida.model;

import java.io.Serializable;
import java.util.List;

public final class Menu implements Serializable
{

	public String class1Id;
	public String class1ImageUrl;
	public String class1Name;
	public String class1Extra;
	public List class2List;

	public String getClass1Id()
	{
		return class1Id;
	}

	public String getClass1Name()
	{
		return class1Name;
	}

	public List getClass2List()
	{
		return class2List;
	}

	/**
	 * class1Extra is not included in this output.
	 */
	public String toString()
	{
		final String TAB = ", ";

		StringBuilder sb = new StringBuilder("GiftCategoryBean [");
		sb.append("class1id=").append(class1Id);
		sb.append(TAB).append("class1Name=").append(class1Name);
		sb.append(TAB).append("class2List=").append(class2List);
		sb.append(TAB).append("class1ImageUrl=").append(class1ImageUrl);
		sb.append(']');

		return sb.toString();
	}

}
