/*
 * Parses a dish-list response into DishItem objects, one per element of the data array, copying
 * id, name, price, content, count and a single picture URL as strings. The constructor runs
 * parseDishes on the stored json right after BaseResponse has seen it, and getDishes returns the
 * list.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.model.DishItem;

/**
 * 菜品列表解析类
 */
public final class DishListParser extends BaseResponse {
	private String json;
	private List dishes;

	public DishListParser(String json) {
		super(json);

		this.json = json;

		// Set before parseDishes runs, so the list is never null; it stays empty when data is
		// absent or null.
		dishes = new ArrayList();

		parseDishes();
	}

	private void parseDishes() {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(json);

			if (!jsonObj.isNull("data")) {
				DishItem obj = new DishItem();
				JSONArray dataArray = jsonObj.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					// jsonObj is reused for each element, so after the loop it no longer refers to
					// the root object.
					jsonObj = dataArray.getJSONObject(i);

					obj = new DishItem();

					if (!jsonObj.isNull("dishID")) {
						obj.productId = jsonObj.getString("dishID");
					}

					if (!jsonObj.isNull("dishName")) {
						obj.productName = jsonObj.getString("dishName");
					}

					if (!jsonObj.isNull("dishPrice")) {
						obj.productPrice = jsonObj.getString("dishPrice");
					}

					if (!jsonObj.isNull("dishContent")) {
						obj.productContent = jsonObj.getString("dishContent");
					}

					if (!jsonObj.isNull("dishNumber")) {
						obj.productCount = jsonObj.getString("dishNumber");
					}

					if (!jsonObj.isNull("dishPic")) {
						// dishPic is read as one object here, not as an array. An array value
						// throws, which ends parsing with only the dishes added so far.
						JSONObject imgObject = jsonObj.getJSONObject("dishPic");

						if (!imgObject.isNull("img")) {
							obj.imageUrl = imgObject.getString("img");
						}
					}

					// An element with none of the keys still adds a DishItem with default fields.
					dishes.add(obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final List getDishes() {
		return dishes;
	}
}
