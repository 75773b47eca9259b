package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * Shows the city list under the city button once the branches have been loaded.
 */
final class FilialeCityPickClickListener implements View.OnClickListener {
	final MenuFilialeInfoActivity filialeActivity;

	FilialeCityPickClickListener(MenuFilialeInfoActivity filialeActivity) {
		this.filialeActivity = filialeActivity;
	}

	@Override
	public void onClick(View v) {
		// cityPicker stays null until the first branch list arrives, so taps before that do
		// nothing.
		if (filialeActivity.cityPicker != null) {
			filialeActivity.cityPicker.show(v);
		}
	}
}
