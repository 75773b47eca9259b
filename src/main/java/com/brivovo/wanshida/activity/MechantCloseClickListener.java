/*
 * Closes MenuMechantInfoActivity on click by finishing it, which returns to the screen that
 * started it.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class MechantCloseClickListener implements View.OnClickListener {
	final MenuMechantInfoActivity mechantActivity;
	
	MechantCloseClickListener(MenuMechantInfoActivity mechantActivity) {
		this.mechantActivity = mechantActivity;
	}

	@Override
	public void onClick(View v) {
		mechantActivity.finish();
	}
}
