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
		// Status starts empty, so a missing status key fails the "OK" check below.
		status = "";
		resultCode = 0;
		if (s != null)
		{
			JSONObject jsonobject;
			try
			{
				jsonobject = new JSONObject(s);
				// Created before the status check, so any parseable input yields a non-null
				// geoResult, left empty when status isn't OK. Null or unparseable input leaves it
				// null.
				geoResult = new GeocodeResult();
				JSONObject jsonobject1;
				JSONObject jsonobject2;
				if (!jsonobject.isNull("status"))
					status = jsonobject.getString("status");
				if (status.equals("OK") && !jsonobject.isNull("result"))
				{
					jsonobject1 = jsonobject.getJSONObject("result");
					if (!jsonobject1.isNull("formatted_address"))
						geoResult.formattedAddress = jsonobject1.getString("formatted_address");
					if (!jsonobject1.isNull("business"))
						geoResult.business = jsonobject1.getString("business");
					if (!jsonobject1.isNull("cityCode"))
						geoResult.cityCode = jsonobject1.getInt("cityCode");
					// location and addressComponent are read independently; either may be absent
					// without affecting the other.
					if (!jsonobject1.isNull("location"))
					{
						jsonobject2 = jsonobject1.getJSONObject("location");
						if (!jsonobject2.isNull("lat"))
							geoResult.lat = jsonobject2.getDouble("lat");
						if (!jsonobject2.isNull("lng"))
							geoResult.lng = jsonobject2.getDouble("lng");
					}
					if (!jsonobject1.isNull("addressComponent"))
					{
						jsonobject2 = jsonobject1.getJSONObject("addressComponent");
						if (!jsonobject2.isNull("city"))
							geoResult.city = jsonobject2.getString("city");
						if (!jsonobject2.isNull("district"))
							geoResult.district = jsonobject2.getString("district");
						if (!jsonobject2.isNull("province"))
							geoResult.province = jsonobject2.getString("province");
						if (!jsonobject2.isNull("street"))
							geoResult.street = jsonobject2.getString("street");
						if (!jsonobject2.isNull("street_number"))
							geoResult.streetNumber = jsonobject2.getString("street_number");
						return;
					}
				}
			} catch (JSONException jsonexception)
			{
				// A type mismatch part way through stops parsing; fields already set stay in
				// geoResult.
				jsonexception.printStackTrace();
			}
		}
	}

	public GeocodeResult geoResult;
	private int resultCode;
	private String status;
}
