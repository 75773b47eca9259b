package com.brivovo.wanshida.response;

import com.brivovo.wanshida.model.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateParser extends BaseResponse
{
	
	private String message;
	private int code;
	private UpdateInfo appInfo;

	public UpdateParser(String s)
	{
		super(s);
		// Defaults apply when keys are missing: message is empty and code is 0.
		message = "";
		code = 0;
		if (s != null)
		{
			JSONObject jsonobject;
			try
			{
				jsonobject = new JSONObject(s);
				// appInfo exists once the JSON parses, even when data is skipped. It stays null
				// for null or unparseable input.
				appInfo = new UpdateInfo();
				if (!jsonobject.isNull("message"))
					message = jsonobject.getString("message");
				if (!jsonobject.isNull("code"))
					code = jsonobject.getInt("code");
				// Code 101 skips data entirely, leaving appInfo with only null fields.
				if (code != 101 && !jsonobject.isNull("data"))
				{
					JSONObject jsonobject1 = jsonobject.getJSONObject("data");
					// Each key is optional, and an absent or null key leaves its field null.
					if (!jsonobject1.isNull("AppName"))
						appInfo.appName = jsonobject1.getString("AppName");
					if (!jsonobject1.isNull("shopid"))
						appInfo.shopId = jsonobject1.getString("shopid");
					if (!jsonobject1.isNull("lastestVersion_Android"))
						appInfo.latestVersionAndroid = jsonobject1.getString("lastestVersion_Android");
					if (!jsonobject1.isNull("content_Android"))
						appInfo.contentAndroid = jsonobject1.getString("content_Android");
					if (!jsonobject1.isNull("downloads_Android"))
						appInfo.downloadsAndroid = jsonobject1.getString("downloads_Android");
					if (!jsonobject1.isNull("sina_weibo_key"))
						appInfo.sinaWeiboKey = jsonobject1.getString("sina_weibo_key");
					if (!jsonobject1.isNull("sina_weibo_secret"))
						appInfo.sinaWeiboSecret = jsonobject1.getString("sina_weibo_secret");
					if (!jsonobject1.isNull("sina_weibo_url"))
						appInfo.sinaWeiboUrl = jsonobject1.getString("sina_weibo_url");
					if (!jsonobject1.isNull("tecent_weibo_key"))
						appInfo.tecentWeiboKey = jsonobject1.getString("tecent_weibo_key");
					if (!jsonobject1.isNull("tecent_weibo_secret"))
						appInfo.tecentWeiboSecret = jsonobject1.getString("tecent_weibo_secret");
					if (!jsonobject1.isNull("tecent_weibo_url"))
						appInfo.tecentWeiboUrl = jsonobject1.getString("tecent_weibo_url");
					if (!jsonobject1.isNull("BaiduMapKey_Android"))
						appInfo.baiduMapKeyAndroid = jsonobject1.getString("BaiduMapKey_Android");
					if (!jsonobject1.isNull("BaiduMapSecret"))
						appInfo.baiduMapSecret = jsonobject1.getString("BaiduMapSecret");
					if (!jsonobject1.isNull("UMengAppSecret"))
						appInfo.umengAppSecret = jsonobject1.getString("UMengAppSecret");
					return;
				}
			} catch (JSONException jsonexception)
			{
				// Fields read before the failure stay set in appInfo.
				jsonexception.printStackTrace();
			}
		}
	}

	public final UpdateInfo getAppInfo()
	{
		return appInfo;
	}

}
