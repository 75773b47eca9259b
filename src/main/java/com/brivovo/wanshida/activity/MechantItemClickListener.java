/*
 * Opens MechantInfoDetailActivity for a tapped merchant, passing the merchant object as the
 * Serializable extra "mechant2detail".
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class MechantItemClickListener implements AdapterView.OnItemClickListener {
	final MenuMechantInfoActivity mechantActivity;

	MechantItemClickListener(MenuMechantInfoActivity mechantActivity) {
		this.mechantActivity = mechantActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// position indexes merchants directly, so the adapter's rows must match that list's order.
		// Each element must be Serializable for the cast.
		intent.putExtra("mechant2detail", (Serializable) mechantActivity.merchants.get(position));
		intent.setClass(mechantActivity, MechantInfoDetailActivity.class);
		mechantActivity.startActivity(intent);
	}
}
