/*
 * Turns a latitude and longitude into a city through the geocoder at AppConfig.geocoderUrl. On
 * success, it loads the branch list for that city and shows its name on the action button. The
 * background step stores the parsed response and its geoResult on MenuFilialeInfoActivity, and
 * onPostExecute reads dataModel from there. Success is false on any network error or when no city
 * comes back.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.response.GeocodeResponse;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class FilialeGeocodeTask extends AsyncTask {
	final MenuFilialeInfoActivity filialeActivity;
	
	FilialeGeocodeTask(MenuFilialeInfoActivity filialeActivity) {
		this.filialeActivity = filialeActivity;
	}

	private Boolean reverseGeocode(Double args[]) {
		boolean success = true;
		// params must hold two Doubles, latitude first and longitude second. For example, {39.9,
		// 116.4} yields location=39.9,116.4 in the query.
		double lat = args[0].doubleValue();
		double lng = args[1].doubleValue();
		try {
			// 根据经纬度查询百度地图的位置信息
			String url = (new StringBuilder(AppConfig.geocoderUrl))
					.append("?output=json&location=")
					.append(lat).append(",").append(lng).append("&key=")
					.append(ApplicationManager.mapKey).toString();
			String result = AppUtils.fetchJson(url);
			filialeActivity.requester = new GeocodeResponse(result);
			filialeActivity.dataModel = filialeActivity.requester.geoResult;
			// A missing result, a null city and an empty city string all count as failure.
			if (filialeActivity.dataModel == null || filialeActivity.dataModel.city == null
					|| "".equals(filialeActivity.dataModel.city)) {
				success = false;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			success = false;
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	protected final Object doInBackground(Object params[]) {
		return reverseGeocode((Double[]) params);
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object obj) {
		Boolean success = (Boolean) obj;
		super.onPostExecute(success);
		// The city is read only on success, since dataModel or its city may be null otherwise.
		// It becomes the current city, as a city picked from the list does.
		if (success.booleanValue()) {
			String city = filialeActivity.dataModel.city;
			filialeActivity.getMechantListFromRemoteService(city);
			filialeActivity.actionButton.setText(city);
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
