/*
 * Builds a CardDetail from a user-info response in the constructor, copying credits, the credits
 * total, the untreated order count and exchanged gifts from data when present. A JSON error sets
 * userExtra to null, so callers must check it; a missing data object leaves a default-valued
 * CardDetail.
 */
package com.brivovo.wanshida.response;

import com.brivovo.wanshida.model.CardDetail;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoParser
{

	public CardDetail userExtra;
	private String json;

	public UserInfoParser(String s)
	{
		json = s;
		userExtra = new CardDetail();
		try
		{
			JSONObject jsonobject = new JSONObject(json);
			if (!jsonobject.isNull("data"))
			{
				JSONObject data = jsonobject.getJSONObject("data");
				if (!data.isNull("credits"))
					userExtra.currentIntegral = data.getInt("credits");
				if (!data.isNull("creditsCount"))
					userExtra.totalIntegral = data.getInt("creditsCount");
				if (!data.isNull("untreatedOrder"))
					userExtra.notCompleteOrder = data.getInt("untreatedOrder");
				if (!data.isNull("exchangeGift"))
				{
					userExtra.exchangeGift = data.getInt("exchangeGift");
					return;
				}
			}
		} catch (JSONException jsonexception)
		{
			jsonexception.printStackTrace();
			userExtra = null;
			return;
		}
	}
	
}
