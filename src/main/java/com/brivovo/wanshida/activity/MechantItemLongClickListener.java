/*
 * A long press on a merchant row opens a confirmation dialog, whose callback deletes that row at
 * the pressed position.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brivovo.wanshida.dialog.DialogFactoryImpl;

final class MechantItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MenuMechantInfoActivity mechantActivity;

	MechantItemLongClickListener(MenuMechantInfoActivity mechantActivity) {
		this.mechantActivity = mechantActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {
		new DialogFactoryImpl().createDialog(mechantActivity, "\u786e\u8ba4\u5220\u9664\uff1f", new MechantDeleteConfirmCallback(this, position)).show();
		// Returning true marks the long press as consumed, so the normal item click does not also
		// fire.
		return true;
	}
}
