/*
 * Parses a news list response into NewsItem objects holding id, title, date, content, picture URL
 * and picture date, and appends them to the public items list. The constructor does all the work
 * after BaseResponse has seen the string. Callers read items directly, because there is no getter.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.NewsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Describe 最新消息列表解析器
 */
public final class NewsListParser extends BaseResponse {
	public List items = new ArrayList();

	public NewsListParser(String json) {

		super(json);

		try {
			JSONObject obj = new JSONObject(json);
			// getJSONArray throws when data is missing or null, so such a response leaves items
			// empty by way of the catch below.
			JSONArray tmpArray = obj.getJSONArray("data");
			for (int i = 0; i < tmpArray.length(); i++) {
				obj = tmpArray.getJSONObject(i);
				NewsItem item = new NewsItem();
				if (!obj.isNull("id"))
					item.id = obj.getString("id");
				if (!obj.isNull("title"))
					item.title = obj.getString("title");
				if (!obj.isNull("date"))
					item.date = obj.getString("date");
				if (!obj.isNull("content"))
					item.content = obj.getString("content");
				if (!obj.isNull("pic")) {
					JSONObject imgObject = obj.getJSONObject("pic");

					if (!imgObject.isNull("img")) {
						item.img = imgObject.getString("img");
					}

					if (!imgObject.isNull("imgDate")) {

						// imgDate is fetched as a raw object so its JSON type can be checked; the
						// verbose logs report which type arrived.
						Object dateObj = imgObject.get("imgDate");
						DebugLog.logVerbose("KK",
								"long " + (dateObj instanceof Long));
						DebugLog.logVerbose("KK",
								"Boolean " + (dateObj instanceof Boolean));
						DebugLog.logVerbose("KK", "class name "
								+ dateObj.getClass().getSimpleName());

						if (dateObj instanceof Long) {
							DebugLog.logVerbose("ss", "object instanceof Long");
							item.imgDate = (Long) dateObj;
						} else if (dateObj instanceof Integer) {
							// A number that parses as Integer is widened, so 1700 becomes 1700L.
							item.imgDate = ((Integer) dateObj).intValue();
						} else if (dateObj instanceof Boolean) {

							// A boolean imgDate, such as false, leaves item.imgDate at its
							// default, and so does any other type, such as a string.
							DebugLog.logVerbose("ss",
									"object instanceof Boolean");
						} else {
							DebugLog.logVerbose("ss", "object instanceof else");
						}

					}
				}
				items.add(item);
			}
		} catch (JSONException e) {

			// Items added before the failing element stay in the list.
			e.printStackTrace();
		}
	}
}
