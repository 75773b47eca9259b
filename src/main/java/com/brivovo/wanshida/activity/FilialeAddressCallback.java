/*
 * When a name is picked from the city list, it reloads the branch list for that name and shows the
 * name on the activity's action button.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.tools.CitySelectListener;

final class FilialeAddressCallback implements CitySelectListener {
	final MenuFilialeInfoActivity filialeActivity;
	FilialeAddressCallback(MenuFilialeInfoActivity filialeActivity) {
		this.filialeActivity = filialeActivity;
	}

	@Override
	public void onCitySelected(String province) {
		filialeActivity.getMechantListFromRemoteService(province);
		filialeActivity.actionButton.setText(province);
	}
}
