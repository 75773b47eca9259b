/*
 * Parses a banner JSON response into a list of WelcomePage entries: an optional start image under
 * data.startpage comes first with id 1, followed by each element of data.image with ids from 2
 * upward. All parsing happens in the constructor, and getItems returns the list, which stays empty
 * when data is absent and keeps any entries added before a JSON error.
 */
package com.brivovo.wanshida.response;

import com.brivovo.wanshida.model.WelcomePage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BannerListParser extends BaseResponse
{
	
	private ArrayList items;

	public BannerListParser(String s)
	{
		super(s);
		items = new ArrayList();
		JSONObject jsonobject;
		JSONArray jsonarray;
		WelcomePage page;
		try
		{
			jsonobject = new JSONObject(s);
			if (!jsonobject.isNull("data"))
			{
				jsonobject = jsonobject.getJSONObject("data");
				page = new WelcomePage();
				if (!jsonobject.isNull("startpage"))
				{
					JSONObject startpage = jsonobject.getJSONObject("startpage");
					page.id = "1";
					page.type = 0;
					page.title = "\u542F\u52A8\u56FE\u7247";
					if (!startpage.isNull("imgDate"))
						page.imgDate = startpage.getLong("imgDate");
					if (!startpage.isNull("img"))
						page.imageUrl = startpage.getString("img");
					items.add(page);
				}
				if (!jsonobject.isNull("image"))
				{
					jsonarray = jsonobject.getJSONArray("image");
					if (jsonarray != null && jsonarray.length() > 0)
					{
						int i;
						for (i = 0; i < jsonarray.length(); i++)
						{
							jsonobject = jsonarray.getJSONObject(i);
							page = new WelcomePage();
							// Ids continue after the start image: index 0 gets id 2, index 1 gets
							// id 3, whether or not a startpage was present.
							page.id = (new StringBuilder(String.valueOf(i + 2))).toString();
							page.type = 0;
							page.title = (new StringBuilder("\u8F6E\u64AD\u56FE")).append(i).toString();
							if (!jsonobject.isNull("imgDate"))
								page.imgDate = jsonobject.getLong("imgDate");
							if (!jsonobject.isNull("img"))
								page.imageUrl = jsonobject.getString("img");
							items.add(page);
						}

						return;
					}
				}
			}
		} catch (JSONException jsonexception)
		{
			// A malformed element stops the loop; pages parsed before it remain in items.
			jsonexception.printStackTrace();
		}
	}

	public final ArrayList getItems()
	{
		return items;
	}
	
}
