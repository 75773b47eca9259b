/*
 * Parses a list of dish updates into DishUpdateItem objects carrying id, name, price, first
 * picture URL, update time and a show-price flag. The constructor stores json and calls
 * parseDishes, which reads the inherited code field. Because it runs after super(json), it sees
 * whatever value that constructor left in code.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.model.DishUpdateItem;

public final class DishUpdateListParser extends BaseResponse {
	private String json;
	private List dishes;

	public DishUpdateListParser(String json) {
		super(json);

		this.json = json;

		dishes = new ArrayList();

		parseDishes();
	}

	private void parseDishes() {
		// Any code other than 100 skips parsing, so getDishes returns an empty list rather than
		// null.
		if (code != 100) {
			return;
		}

		try {
			JSONObject jsonObj = new JSONObject(json);
			if (!jsonObj.isNull("data")) {
				JSONArray dataArray = jsonObj.getJSONArray("data");
				DishUpdateItem dish = null;
				for (int i = 0; i < dataArray.length(); i++) {
					jsonObj = dataArray.getJSONObject(i);
					dish = new DishUpdateItem();

					if (!jsonObj.isNull("dishID")) {
						dish.id = jsonObj.getString("dishID");
					}

					if (!jsonObj.isNull("dishName")) {
						dish.name = jsonObj.getString("dishName");
					}

					if (!jsonObj.isNull("dishPrice")) {
						dish.price = jsonObj.getString("dishPrice");
					}

					if (!jsonObj.isNull("dishMainPic")) {
						JSONArray arr = jsonObj.getJSONArray("dishMainPic");

						// Only the first image of dishMainPic is used; an empty array leaves picUrl
						// unset.
						if (arr.length() > 0) {
							JSONObject imgObj = arr.getJSONObject(0);

							if (!imgObj.isNull("img")) {
								dish.picUrl = imgObj.getString("img");
							}
						}
					}

					if (!jsonObj.isNull("update_time")) {
						// update_time is kept as the text given in the response.
						dish.updateTime = jsonObj.getString("update_time");
					}

					if (!jsonObj.isNull("showPrice")) {
						// Only the exact string "1" sets showPrice to true.
						dish.showPrice = jsonObj.getString("showPrice").equals(
								"1");
					}

					dishes.add(dish);
				}
			}
		} catch (JSONException e) {
			// A JSONException ends the loop, and the dishes added before it remain in the list.
			e.printStackTrace();
		}
	}

	public final List getDishes() {
		return dishes;
	}
}
