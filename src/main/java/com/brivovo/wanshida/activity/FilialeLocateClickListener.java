/*
 * On click, logs whether the location client has started. When the city picker exists and holds at
 * least one city, it also calls updateCityData on the activity.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.DebugLog;

final class FilialeLocateClickListener implements View.OnClickListener {
	final MenuFilialeInfoActivity filialeActivity;

	FilialeLocateClickListener(MenuFilialeInfoActivity filialeActivity) {
		this.filialeActivity = filialeActivity;
	}

	public final void onClick(View v) {
		DebugLog.logVerbose(MenuFilialeInfoActivity.className,
				(new StringBuilder(
						String.valueOf(MenuFilialeInfoActivity.className)))
						.append(" mLocationClient.isStarted() ")
						.append(filialeActivity.locationClient.isStarted())
						.toString());
		// With no picker or an empty city list, the click does nothing beyond the log line.
		if (filialeActivity.cityPicker != null
				&& filialeActivity.cityPicker.getCityCount() > 0)
			filialeActivity.updateCityData();
	}
}
