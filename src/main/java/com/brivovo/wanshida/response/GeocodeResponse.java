/*
 * Converts a reverse-geocoding JSON reply into a GeocodeResult inside the constructor, reading the
 * address, business area, city code, coordinates and address components from result. These fields
 * are read only when the top-level status equals OK; otherwise geoResult keeps its defaults. A
 * null input leaves geoResult null, and a JSON error is printed and keeps whatever fields were
 * read before it.
 */
package com.brivovo.wanshida.response;

import com.brivovo.wanshida.model.GeocodeResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ~ 这个类负责将地理编码返回的json对象转换成相应的GeocodeResult,从中获取地址及经纬度
 */
public final class GeocodeResponse
{
	public GeocodeResponse(String s)
	{
		// status starts empty rather than null, so the equals check below cannot throw when the
		// reply has no status key.
		status = "";
		resultCode = 0;
		if (s != null)
		{
			JSONObject jsonobject;
			try
			{
				jsonobject = new JSONObject(s);
				geoResult = new GeocodeResult();
				JSONObject result;
				JSONObject section;
				if (!jsonobject.isNull("status"))
					status = jsonobject.getString("status");
				// The comparison is case-sensitive, so a status of ok in lower case skips the
				// result.
				if (status.equals("OK") && !jsonobject.isNull("result"))
				{
					result = jsonobject.getJSONObject("result");
					if (!result.isNull("formatted_address"))
						geoResult.formattedAddress = result.getString("formatted_address");
					if (!result.isNull("business"))
						geoResult.business = result.getString("business");
					if (!result.isNull("cityCode"))
						geoResult.cityCode = result.getInt("cityCode");
					if (!result.isNull("location"))
					{
						section = result.getJSONObject("location");
						if (!section.isNull("lat"))
							geoResult.lat = section.getDouble("lat");
						if (!section.isNull("lng"))
							geoResult.lng = section.getDouble("lng");
					}
					if (!result.isNull("addressComponent"))
					{
						section = result.getJSONObject("addressComponent");
						if (!section.isNull("city"))
							geoResult.city = section.getString("city");
						if (!section.isNull("district"))
							geoResult.district = section.getString("district");
						if (!section.isNull("province"))
							geoResult.province = section.getString("province");
						if (!section.isNull("street"))
							geoResult.street = section.getString("street");
						if (!section.isNull("street_number"))
							geoResult.streetNumber = section.getString("street_number");
						return;
					}
				}
			} catch (JSONException jsonexception)
			{
				jsonexception.printStackTrace();
			}
		}
	}

	public GeocodeResult geoResult;
	private int resultCode;
	private String status;
}
