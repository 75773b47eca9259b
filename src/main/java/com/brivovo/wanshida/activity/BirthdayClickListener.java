package com.brivovo.wanshida.activity;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * Opens the birthday picker at the date the field shows ("yyyy-MM-dd"); the chosen date is
 * written back by BirthdaySetListener.
 */
final class BirthdayClickListener implements View.OnClickListener {
	final MyselfInfoActivity activity;

	BirthdayClickListener(MyselfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The field must hold three dash-separated numbers, or parsing throws before the dialog
		// opens. Example: "1990-07-15" opens at month index 6, day 15.
		String[] date = this.activity.birthdayView.getText().toString().split("-");
		// month is zero-based in the picker
		new DatePickerDialog(this.activity, new BirthdaySetListener(this), Integer.parseInt(date[0]),
				Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).show();
	}
}
