/*
 * Parses a single dish response into a DishDetail: the data object's id, name, price and content,
 * its list of main pictures, and a show-price flag. The constructor passes the string to
 * BaseResponse, keeps it in json and fills dishDetail in one pass; getDishDetail returns that
 * object.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.model.DishDetail;
import com.brivovo.wanshida.model.DishImage;

public final class DishDetailParser extends BaseResponse {
	private String json;
	private DishDetail dishDetail;

	public DishDetailParser(String json) {
		super(json);

		this.json = json;

		// Created before parsing, so getDishDetail returns a non-null object even if data is
		// absent or the JSON is malformed.
		dishDetail = new DishDetail();

		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(this.json);

			if (!jsonObj.isNull("data")) {
				jsonObj = jsonObj.getJSONObject("data");

				if (!jsonObj.isNull("dishID"))
					dishDetail.productId = jsonObj.getInt("dishID");

				if (!jsonObj.isNull("dishName"))
					dishDetail.productName = jsonObj.getString("dishName");

				if (!jsonObj.isNull("dishPrice"))
					dishDetail.price = jsonObj.getString("dishPrice");

				if (!jsonObj.isNull("dishContent"))
					dishDetail.content = jsonObj.getString("dishContent");

				if (!jsonObj.isNull("dishMainPic")) {
					JSONArray pics = jsonObj.getJSONArray("dishMainPic");
					JSONObject imgObject = null;
					long imgDate = 0;
					// Starts at 0, so the latest date stays 0 when no picture carries imgDate. For
					// example, pictures dated 5 and 9 give 9.
					long latestImgDate = 0;

					List images = new ArrayList();
					DishImage image = null;
					for (int i = 0; i < pics.length(); i++) {
						imgObject = pics.getJSONObject(i);
						image = new DishImage();

						if (!imgObject.isNull("img")) {
							image.url = imgObject.getString("img");
						}

						if (!imgObject.isNull("imgDate")) {
							imgDate = imgObject.getLong("imgDate");
							image.updateTime = imgDate;
							if (imgDate > latestImgDate) {
								latestImgDate = imgDate;
							}
						}

						// Each picture is added even when it has no img or imgDate, so the list
						// keeps the array's order and length.
						images.add(image);
					}

					dishDetail.pics = images;
					// Stored as text, so 1700 becomes "1700". It is set only when dishMainPic is
					// present.
					dishDetail.latestImageDate = String.valueOf(latestImgDate);
				}

	            if(!jsonObj.isNull("showPrice"))
	            {
			            // True only for the exact string "1"; values such as "0" or "yes" give
			            // false.
			            dishDetail.showPrice = jsonObj.getString("showPrice")
			                    .equals("1");
	            }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final DishDetail getDishDetail() {
		return dishDetail;
	}
}
