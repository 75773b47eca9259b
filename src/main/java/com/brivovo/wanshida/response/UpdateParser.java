/*
 * Reads an app-update JSON response in the constructor: message and code from the top level, then,
 * unless code is 101, the app name, shop id, latest Android version, release notes, download link
 * and several third-party service keys from data into an UpdateInfo. Missing keys leave fields at
 * their defaults. A null input leaves appInfo null; invalid JSON also leaves it null, since the
 * object is created only after parsing succeeds.
 */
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
		// message and code start as empty and 0, so a reply without them is treated like code 0
		// and data is still read.
		message = "";
		code = 0;
		if (s != null)
		{
			JSONObject jsonobject;
			try
			{
				jsonobject = new JSONObject(s);
				appInfo = new UpdateInfo();
				if (!jsonobject.isNull("message"))
					message = jsonobject.getString("message");
				if (!jsonobject.isNull("code"))
					code = jsonobject.getInt("code");
				// Code 101 skips data entirely, leaving appInfo with all fields at their defaults.
				if (code != 101 && !jsonobject.isNull("data"))
				{
					JSONObject data = jsonobject.getJSONObject("data");
					if (!data.isNull("AppName"))
						appInfo.appName = data.getString("AppName");
					if (!data.isNull("shopid"))
						appInfo.shopId = data.getString("shopid");
					if (!data.isNull("lastestVersion_Android"))
						appInfo.latestVersionAndroid = data.getString("lastestVersion_Android");
					if (!data.isNull("content_Android"))
						appInfo.contentAndroid = data.getString("content_Android");
					if (!data.isNull("downloads_Android"))
						appInfo.downloadsAndroid = data.getString("downloads_Android");
					if (!data.isNull("sina_weibo_key"))
						appInfo.sinaWeiboKey = data.getString("sina_weibo_key");
					if (!data.isNull("sina_weibo_secret"))
						appInfo.sinaWeiboSecret = data.getString("sina_weibo_secret");
					if (!data.isNull("sina_weibo_url"))
						appInfo.sinaWeiboUrl = data.getString("sina_weibo_url");
					if (!data.isNull("tecent_weibo_key"))
						appInfo.tecentWeiboKey = data.getString("tecent_weibo_key");
					if (!data.isNull("tecent_weibo_secret"))
						appInfo.tecentWeiboSecret = data.getString("tecent_weibo_secret");
					if (!data.isNull("tecent_weibo_url"))
						appInfo.tecentWeiboUrl = data.getString("tecent_weibo_url");
					if (!data.isNull("BaiduMapKey_Android"))
						appInfo.baiduMapKeyAndroid = data.getString("BaiduMapKey_Android");
					if (!data.isNull("BaiduMapSecret"))
						appInfo.baiduMapSecret = data.getString("BaiduMapSecret");
					if (!data.isNull("UMengAppSecret"))
						appInfo.umengAppSecret = data.getString("UMengAppSecret");
					return;
				}
			} catch (JSONException jsonexception)
			{
				jsonexception.printStackTrace();
			}
		}
	}

	public final UpdateInfo getAppInfo()
	{
		return appInfo;
	}

}
