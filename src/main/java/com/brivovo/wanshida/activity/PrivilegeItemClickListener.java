/*
 * Opens PrivilegeDetailActivity for a tapped privilege, passing its id, name, content, picture URL
 * and start and end dates as extras.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PrivilegeItemClickListener implements AdapterView.OnItemClickListener {
	final PrivilegeActivity activity;

	PrivilegeItemClickListener(PrivilegeActivity privilegeactivity) {
		activity = privilegeactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,int index ,long id) {
		Intent intent = new Intent(activity.activity, PrivilegeDetailActivity.class);
		// List positions run one ahead of the privileges list, so position 1 opens privileges[0]
		// and position 3 opens privileges[2]; position 0 has no matching element.
		intent.putExtra("privilegeId", activity.privileges.get(index - 1).id);
		intent.putExtra("privilegeTitle",
				activity.privileges.get(index - 1).name);
		intent.putExtra("privilegeDetail",
				activity.privileges.get(index - 1).content);
		intent.putExtra("privilegePicUrl",
				activity.privileges.get(index - 1).picUrl);
		intent.putExtra("startDate",
				activity.privileges.get(index - 1).startDate);
		intent.putExtra("endDate",
				activity.privileges.get(index - 1).endDate);
		activity.startActivity(intent);

	}
}
