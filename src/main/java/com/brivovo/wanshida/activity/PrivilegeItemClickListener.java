package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the privilege detail screen for the tapped row.
 */
final class PrivilegeItemClickListener implements AdapterView.OnItemClickListener {
	final PrivilegeActivity activity;

	PrivilegeItemClickListener(PrivilegeActivity privilegeactivity) {
		activity = privilegeactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view,int index ,long id) {
		Intent intent = new Intent(activity.activity, PrivilegeDetailActivity.class);
		intent.putExtra("privilegeId", activity.privileges.get(index - 1).id);
		intent.putExtra("privilegeTitle",
				activity.privileges.get(index - 1).title);
		intent.putExtra("privilegeDetail",
				activity.privileges.get(index - 1).detail);
		intent.putExtra("privilegePicUrl",
				activity.privileges.get(index - 1).picUrl);
		// Both the start and end dates are written under "startDate", so the end date overwrites
		// the start date.
		intent.putExtra("startDate",
				activity.privileges.get(index - 1).startDate);
		intent.putExtra("startDate",
				activity.privileges.get(index - 1).endDate);
		activity.startActivity(intent);

	}
}
