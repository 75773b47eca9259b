/*
 * Parses one promotion's detail response into a PrivilegeItem with title, content and picture,
 * plus the dishes offered in it as DishOfPromotion objects. The constructor passes the string to
 * BaseResponse, fills promotion and the dishes list, then attaches the list as promotion.items.
 * getPromotion returns null when data is absent or null, or when any exception occurs during
 * parsing.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brivovo.wanshida.model.DishOfPromotion;
import com.brivovo.wanshida.model.PrivilegeItem;

public final class PromotionParser extends BaseResponse {

	PrivilegeItem promotion = null;
	private ArrayList dishes = null;

	public PromotionParser(String result) {
		super(result);

		// Both objects are created before parsing; promotion is cleared again if data is missing
		// or parsing fails.
		promotion = new PrivilegeItem();
		dishes = new ArrayList();

		try {
			JSONObject obj = new JSONObject(result);
			if (!obj.isNull("data")) {
				obj = obj.getJSONObject("data");

				if (!obj.isNull("promotionsTitle")) {
					promotion.name = obj.getString("promotionsTitle");
				}

				if (!obj.isNull("promotionsContent")) {
					promotion.content = obj.getString("promotionsContent");
				}

				if (!obj.isNull("promotionsPic")) {
					JSONArray pics = obj.getJSONArray("promotionsPic");
					int len = pics.length();
					// Each picture overwrites picUrl and updateTime, so the last one carrying each
					// key wins; for example, two pictures leave the second one's URL.
					for (int i = 0; i < len; i++) {
						JSONObject imgObj = pics.getJSONObject(i);

						if (!imgObj.isNull("img")) {
							promotion.picUrl = imgObj.getString("img");
						}

						if (!imgObj.isNull("imgDate")) {
							promotion.updateTime = imgObj.getLong("imgDate");
						}
					}
				}

				if (!obj.isNull("dishOfPromotions")) {
					JSONArray dishArray = obj.getJSONArray("dishOfPromotions");
					int len = dishArray.length();
					JSONObject tmpObj = null;

					for (int i = 0; i < len; i++) {
						tmpObj = dishArray.getJSONObject(i);
						DishOfPromotion item = new DishOfPromotion();

						if (!tmpObj.isNull("dishID")) {
							item.id = tmpObj.getString("dishID");
						}

						if (!tmpObj.isNull("dishName")) {
							item.title = tmpObj.getString("dishName");
						}

						if (!tmpObj.isNull("dishPrice")) {
							item.price = tmpObj.getString("dishPrice");
						}

						if (!tmpObj.isNull("dishPic")) {
							JSONArray pics = tmpObj.getJSONArray("dishPic");
							JSONObject picObj = null;
							int picLen = pics.length();

							// The same last-wins rule applies to each dish's pictures.
							for (int j = 0; j < picLen; j++) {
								picObj = pics.getJSONObject(j);
								if (!picObj.isNull("img")) {
									item.pic = picObj.getString("img");
								}

								if (!picObj.isNull("imgDate")) {
									item.imgDate = picObj.getLong("imgDate");
								}
							}
						}

						if (!tmpObj.isNull("dishContent")) {
							item.content = tmpObj.getString("dishContent");
						}

						if (!tmpObj.isNull("dishNumber")) {
							// The dishNumber value is stored in remark.
							item.remark = tmpObj.getString("dishNumber");
						}

						dishes.add(item);
					}
				}

				// The list is attached even when dishOfPromotions is absent, which gives an empty
				// list rather than null.
				promotion.items = dishes;
			} else {
				promotion = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, not only JSONException, discards the whole promotion, including the
			// fields already read.
			promotion = null;
		}

	}

	public final PrivilegeItem getPromotion() {
		return promotion;
	}
}
