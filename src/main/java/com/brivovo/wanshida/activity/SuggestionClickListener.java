/*
 * Opens MenuSuggestionActivity from the leave-message screen, passing LeaveMessageActivity.TAG as
 * the "fromPage" extra that identifies the calling screen.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class SuggestionClickListener implements OnClickListener {
	final LeaveMessageActivity activity;

	SuggestionClickListener(
			final LeaveMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity, MenuSuggestionActivity.class);
		intent.putExtra("fromPage", LeaveMessageActivity.TAG);
		activity.startActivity(intent);
	}
}
