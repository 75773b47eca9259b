/*
 * Parses a store-list reply. After the base constructor, each element of the data array becomes a
 * Branch added to the public shops list. Every value, including coordinates and opening times, is
 * copied as a string. If data is absent shops stays empty, and a JSONException stops the loop with
 * earlier branches left in place.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.wanshida.model.Branch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 获取门店
 * 
 */
public final class ShopListResponse extends BaseResponse {

	/**
	 * Public and assigned before parsing, so it is non-null once construction completes.
	 */
	public List shops;

	public ShopListResponse(String json) {
		super(json);
		shops = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("data")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int h = 0; h < jsonArray.length(); h++) {
					JSONObject shopObject = jsonArray.getJSONObject(h);
					Branch shop = new Branch();
					if (!shopObject.isNull("branchID")) {
						shop.branchId = shopObject
								.getString("branchID");
					}
					if (!shopObject.isNull("cityID")) {
						shop.cityId= shopObject.getString("cityID");
					}
					if (!shopObject.isNull("cityName")) {
						shop.cityName = shopObject
								.getString("cityName");
					}
					if (!shopObject.isNull("shopName")) {
						shop.shopName = shopObject
								.getString("shopName");
					}
					if (!shopObject.isNull("shopAddress")) {
						shop.shopAddress = shopObject
								.getString("shopAddress");
					}
					if (!shopObject.isNull("phoneNumber")) {
						shop.phoneNumber= shopObject
								.getString("phoneNumber");
					}
					if (!shopObject.isNull("shopLat")) {
						shop.shopLat = shopObject
								.getString("shopLat");
					}
					if (!shopObject.isNull("shopIng")) {
						// shopLng is read from the key shopIng as it stands.
						shop.shopLng = shopObject
								.getString("shopIng");
					}
					if (!shopObject.isNull("startTime")) {
						shop.startTime= shopObject
								.getString("startTime");
					}

					if (!shopObject.isNull("endTime")) {
						shop.endTime = shopObject
								.getString("endTime");
					}
					shops.add(shop);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
