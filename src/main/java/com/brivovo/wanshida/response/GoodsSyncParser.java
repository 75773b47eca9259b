/*
 * Parses a dish-sync JSON response whose data is an array of dish objects into a list of
 * DishDetail, doing the work from the constructor through parseDishes. Each dish gets its id,
 * flag, name, price, content, one optional picture, update date and showPrice flag. getDishes
 * returns the list, which is empty when data is absent and keeps the dishes parsed before any JSON
 * error.
 */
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
					JSONObject dishObject = jsonarray.getJSONObject(i);
					DishDetail dish = new DishDetail();
					JSONObject picObject;
					if (!dishObject.isNull("dishID"))
						dish.productId = Integer.parseInt(dishObject.getString("dishID"));
					if (!dishObject.isNull("flag"))
						dish.updateType = dishObject.getInt("flag");
					if (!dishObject.isNull("dishName"))
						dish.productName = dishObject.getString("dishName");
					if (!dishObject.isNull("dishPrice"))
						dish.price = dishObject.getString("dishPrice");
					if (!dishObject.isNull("dishContent"))
						dish.content = dishObject.getString("dishContent");
					if (!dishObject.isNull("dishPic"))
					{
						picObject = dishObject.getJSONObject("dishPic");
						DishImage image = new DishImage();
						if (!picObject.isNull("img"))
							image.url = picObject.getString("img");
						if (!picObject.isNull("imgDate"))
							image.updateTime = picObject.getLong("imgDate");
						List list = new ArrayList();
						list.add(image);
						dish.pics = list;
					}
					if (!dishObject.isNull("updateDate"))
						dish.updateTime = dishObject.getString("updateDate");
					// Only the exact string 1 turns showPrice on; e.g. "0" or "true" both give
					// false.
					if (!dishObject.isNull("showPrice"))
						dish.showPrice = dishObject.getString("showPrice").equals("1");
					dishes.add(dish);
				}

				return;
			}
		} catch (JSONException jsonexception)
		{
			jsonexception.printStackTrace();
		}
	}

	public final List getDishes()
	{
		return dishes;
	}
	
}
