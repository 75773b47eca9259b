package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.wanshida.model.DishDetail;
import com.brivovo.wanshida.model.DishImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类主要的功能就是返回的集合的菜品
 */
public final class GoodsSyncParser extends BaseResponse
{
	
	private String json;
	private List dishes;

	public GoodsSyncParser(String s)
	{
		super(s);
		json = s;
		// Created before parsing, so getDishes never returns null, even when data is missing.
		dishes = new ArrayList();
		parseDishes();
	}

	private void parseDishes()
	{
		JSONObject jsonobject;
		JSONArray jsonarray;
		try
		{
			jsonobject = new JSONObject(json);
			if (!jsonobject.isNull("data"))
			{
				jsonarray = jsonobject.getJSONArray("data");
				for (int i = 0; i < jsonarray.length(); i++)
				{
					JSONObject jsonobject1 = jsonarray.getJSONObject(i);
					DishDetail productdetailbean = new DishDetail();
					JSONObject jsonobject2;
					if (!jsonobject1.isNull("dishID"))
						productdetailbean.productId = Integer.parseInt(jsonobject1.getString("dishID"));
					if (!jsonobject1.isNull("flag"))
						productdetailbean.updateType = jsonobject1.getInt("flag");
					if (!jsonobject1.isNull("dishName"))
						productdetailbean.productName = jsonobject1.getString("dishName");
					if (!jsonobject1.isNull("dishPrice"))
						productdetailbean.price = jsonobject1.getString("dishPrice");
					if (!jsonobject1.isNull("dishContent"))
						productdetailbean.content = jsonobject1.getString("dishContent");
					if (!jsonobject1.isNull("dishPic"))
					{
						jsonobject2 = jsonobject1.getJSONObject("dishPic");
						DishImage imageextend = new DishImage();
						if (!jsonobject2.isNull("img"))
							imageextend.url = jsonobject2.getString("img");
						if (!jsonobject2.isNull("imgDate"))
							imageextend.updateTime = jsonobject2.getLong("imgDate");
						// Only one image is read per dish, so pics has exactly one element
						// whenever it is set.
						List list = new ArrayList();
						list.add(imageextend);
						productdetailbean.pics = list;
					}
					if (!jsonobject1.isNull("updateDate"))
						productdetailbean.updateTime = jsonobject1.getString("updateDate");
					if (!jsonobject1.isNull("showPrice"))
						productdetailbean.showPrice = jsonobject1.getString("showPrice").equals("1");
					dishes.add(productdetailbean);
				}

				return;
			}
		} catch (JSONException jsonexception)
		{
			// Dishes parsed before the failure stay in the list.
			jsonexception.printStackTrace();
		}
	}

	public final List getDishes()
	{
		return dishes;
	}
	
}
