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

	public List shops;

	/**
	 * shops is created before parsing, so a missing data key or a parse error gives an empty or
	 * partial list, never null.
	 */
	public ShopListResponse(String json) {
		super(json);
		shops = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("data")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// Branches are added in server order; a bad entry stops the loop, keeping the
				// branches already added.
				for (int h = 0; h < jsonArray.length(); h++) {
					JSONObject mJsonObject2 = jsonArray.getJSONObject(h);
					Branch shop = new Branch();
					if (!mJsonObject2.isNull("branchID")) {
						shop.branchId = mJsonObject2
								.getString("branchID");
					}
					if (!mJsonObject2.isNull("cityID")) {
						shop.cityId= mJsonObject2.getString("cityID");
					}
					if (!mJsonObject2.isNull("cityName")) {
						shop.cityName = mJsonObject2
								.getString("cityName");
					}
					if (!mJsonObject2.isNull("shopName")) {
						shop.shopName = mJsonObject2
								.getString("shopName");
					}
					if (!mJsonObject2.isNull("shopAddress")) {
						shop.shopAddress = mJsonObject2
								.getString("shopAddress");
					}
					if (!mJsonObject2.isNull("phoneNumber")) {
						shop.phoneNumber= mJsonObject2
								.getString("phoneNumber");
					}
					if (!mJsonObject2.isNull("shopLat")) {
						shop.shopLat = mJsonObject2
								.getString("shopLat");
					}
					// The JSON key is spelled "shopIng" with a capital I, but it fills shopLng.
					if (!mJsonObject2.isNull("shopIng")) {
						shop.shopLng = mJsonObject2
								.getString("shopIng");
					}
					if (!mJsonObject2.isNull("startTime")) {
						shop.startTime= mJsonObject2
								.getString("startTime");
					}

					if (!mJsonObject2.isNull("endTime")) {
						shop.endTime = mJsonObject2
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
