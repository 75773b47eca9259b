/*
 * Closes MenuFilialeInfoActivity on click by finishing it, which returns to the screen that
 * started it.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class FilialeCloseClickListener implements View.OnClickListener {
	final MenuFilialeInfoActivity filialeActivity;

	FilialeCloseClickListener(MenuFilialeInfoActivity filialeActivity) {
		this.filialeActivity = filialeActivity;
	}

	@Override
	public void onClick(View v) {
		filialeActivity.finish();
	}
}
