/*
 * Opens GiftDetailActivity for a tapped row of the gift list, passing that gift's id as "giftId"
 * and starting it for a result with request code 1.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.Gift;

final class GiftListItemClickListener implements OnItemClickListener {
	final GiftListActivity activity;

	GiftListItemClickListener(
			final GiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(
			final AdapterView<?> parent, final View view, final int position, final long id) {
		DebugLog.logVerbose(activity.tag, "listView onItemClick:" + position);
		final Intent intent = new Intent(activity, GiftDetailActivity.class);
		// The adapter position is shifted down by one, so position 1 reads index 0 of giftList.
		intent.putExtra("giftId", ((Gift) activity.giftList.get(position - 1)).id);
		activity.startActivityForResult(intent, 1);
	}

}
