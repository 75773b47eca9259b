/*
 * Opens GiftDetailActivity for a tapped search result, passing the gift's id as "giftId"; unlike
 * the gift list, it starts the screen without asking for a result.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brivovo.wanshida.model.Gift;

final class GiftSearchItemClickListener implements OnItemClickListener {
	final GiftSearchActivity activity;

	GiftSearchItemClickListener(
			final GiftSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(
			final AdapterView<?> parent, final View view, final int position, final long id) {
		final Intent intent = new Intent(activity, GiftDetailActivity.class);
		// The adapter position is shifted down by one, so position 1 reads index 0 of resultList.
		intent.putExtra("giftId", ((Gift) activity.resultList.get(position - 1)).id);
		activity.startActivity(intent);
	}

}
