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
		// Missing data or keys leave a CardDetail with zeros; only a JSONException sets it to
		// null.
		userExtra = new CardDetail();
		try
		{
			JSONObject jsonobject = new JSONObject(json);
			if (!jsonobject.isNull("data"))
			{
				JSONObject jsonobject1 = jsonobject.getJSONObject("data");
				if (!jsonobject1.isNull("credits"))
					userExtra.currentIntegral = jsonobject1.getInt("credits");
				if (!jsonobject1.isNull("creditsCount"))
					userExtra.totalIntegral = jsonobject1.getInt("creditsCount");
				if (!jsonobject1.isNull("untreatedOrder"))
					userExtra.notCompleteOrder = jsonobject1.getInt("untreatedOrder");
				if (!jsonobject1.isNull("exchangeGift"))
				{
					userExtra.exchangeGift = jsonobject1.getInt("exchangeGift");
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
