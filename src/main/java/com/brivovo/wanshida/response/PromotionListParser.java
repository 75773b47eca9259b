/*
 * Parses one page of promotions into a PromotionPage: a canGetMore flag plus a list of
 * PrivilegeItem objects with id, title, picture, start and end dates, and status. The constructor
 * passes the string to BaseResponse, then builds result and fills items. The list is attached to
 * result only after the whole data array has been read.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brivovo.wanshida.model.PrivilegeItem;
import com.brivovo.wanshida.model.PromotionPage;

public final class PromotionListParser extends BaseResponse {

	private final String canGetMoreKey = "canGetMore";
	private final String promotionIdKey = "promotionsID";
	private final String promotionTitleKey = "promotionsTitle";
	private final String promotionPicKey = "promotionsPic";
	private final String startDateKey = "startDate";
	private final String endDateKey = "endDate";
	private final String imgKey = "img";
	private final String imgDateKey = "imgDate";
	private final String statusKey = "status";
	private final String dataKey = "data";


	private ArrayList items = new ArrayList();
	private PromotionPage result;
	/**
	 * Holds the item being filled inside the loop; after parsing it refers to the last item read.
	 */
	private PrivilegeItem current;

	
	public PromotionListParser(String source) {
		super(source);

		try {
			JSONObject obj = new JSONObject(source);
			// result is created right after the root object parses, so it is null only when the
			// string is not valid JSON.
			result = new PromotionPage();
			if (!obj.isNull(canGetMoreKey)) {
				// getBoolean accepts true or false, or the strings "true" and "false"; other
				// values throw and leave result with no items.
				result.canGetMore = obj.getBoolean(canGetMoreKey);
			}

			
			if (!obj.isNull(dataKey)) {
				JSONArray array = obj.getJSONArray(dataKey);
				int len = array.length();
				JSONObject tmp = null;
				JSONObject pic = null;
				for (int i = 0; i < len; i++) {
					tmp = array.getJSONObject(i);
					current = new PrivilegeItem();
					if (!tmp.isNull(promotionIdKey)) {
						current.id = tmp.getString(promotionIdKey);
					}

					if (!tmp.isNull(promotionTitleKey)) {
						current.name = tmp.getString(promotionTitleKey);
					}

					if (!tmp.isNull(promotionPicKey)) {
						JSONArray picArray = tmp.getJSONArray(promotionPicKey);
						int picLen = picArray.length();
						
						// Each picture overwrites picUrl and updateTime, so the last element
						// carrying each key wins.
						for (int j = 0; j < picLen; j++) {
							pic = picArray.getJSONObject(j);
							if (!pic.isNull(imgKey)) {
								current.picUrl = pic.getString(imgKey);
							}

							if (!pic.isNull(imgDateKey)) {
								current.updateTime = pic.getLong(imgDateKey);
							}
						}
					}
					
					if (!tmp.isNull(startDateKey)) {
						current.startDate = tmp.getString(startDateKey);
					}
					
					if (!tmp.isNull(endDateKey)) {
						current.endDate = tmp.getString(endDateKey);
					}
					
					if (!tmp.isNull(statusKey)) {
						current.status = tmp.getInt(statusKey);
					}
					
					items.add(current);
				}
				
				// Assigned only after the loop finishes, so an error inside the loop leaves
				// result.items unassigned here, even though some items were parsed.
				result.items = items;
			}
		} catch (Exception e) {

		}
	}

	public final PromotionPage getResult() {
		return result;
	}
	
}
