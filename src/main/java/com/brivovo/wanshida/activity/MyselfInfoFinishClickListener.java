/*
 * Closes the profile activity on click by calling finish(), without saving fields or setting a
 * result.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class MyselfInfoFinishClickListener implements View.OnClickListener {
	final MyselfInfoActivity activity;

	MyselfInfoFinishClickListener(MyselfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
