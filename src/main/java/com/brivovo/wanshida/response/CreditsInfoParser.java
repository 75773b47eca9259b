/*
 * Turns a points-account JSON response into a CreditsInfo, reading code and message from the top
 * level and the account figures from the data object, all in the constructor. Each value is read
 * only when its key is present and non-null, so missing keys leave defaults. A null input leaves
 * wooAccount null and code 0; invalid JSON also leaves wooAccount null, since parsing fails before
 * it is created.
 */
package com.brivovo.wanshida.response;

import com.brivovo.wanshida.model.CreditsInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类是主要将数据转换成CreditsInfo对象。该对象保存着我用户的积分信息
 */
public final class CreditsInfoParser extends BaseResponse
{
	private CreditsInfo wooAccount;
	public int code;
	public String message;

	public CreditsInfoParser(String s)
	{
		super(s);
		if (s != null)
		{
			JSONObject jsonobject;
			try
			{
				jsonobject = new JSONObject(s);
				// Created before code and message are read, so even a response without data yields
				// a non-null account with default values.
				wooAccount = new CreditsInfo();
				if (!jsonobject.isNull("code"))
					code = jsonobject.getInt("code");
				if (!jsonobject.isNull("message"))
					message = jsonobject.getString("message");
				if (!jsonobject.isNull("data"))
				{
					jsonobject = jsonobject.getJSONObject("data");
					if (!jsonobject.isNull("woo_account"))
						wooAccount.account = jsonobject.getString("woo_account");
					if (!jsonobject.isNull("woo"))
						wooAccount.woo = jsonobject.getLong("woo");
					if (!jsonobject.isNull("woo2credits"))
						wooAccount.wooToCredits = jsonobject.getLong("woo2credits");
					if (!jsonobject.isNull("p_woo"))
						wooAccount.pWoo = jsonobject.getInt("p_woo");
					if (!jsonobject.isNull("p_credits"))
						wooAccount.pCredits = jsonobject.getInt("p_credits");
					if (!jsonobject.isNull("credits"))
						wooAccount.credits = jsonobject.getLong("credits");
					if (!jsonobject.isNull("change_count"))
						wooAccount.changeCount = jsonobject.getInt("change_count");
					if (!jsonobject.isNull("credits2woo"))
						wooAccount.creditsToWoo = jsonobject.getLong("credits2woo");
				}
			} catch (JSONException jsonexception)
			{
				jsonexception.printStackTrace();
			}
		}
	}

	public final int getCode()
	{
		return code;
	}

	public final String getMessage()
	{
		return message;
	}
	
	public final CreditsInfo getWooAccount()
	{
		return wooAccount;
	}

}
