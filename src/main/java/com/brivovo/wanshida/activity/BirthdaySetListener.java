/*
 * Formats the date picked in a DatePickerDialog as year-month-day and writes it into the birthday
 * view of the activity reached through the holding BirthdayClickListener.
 */
package com.brivovo.wanshida.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
	final BirthdayClickListener holder;

	BirthdaySetListener(BirthdayClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onDateSet(DatePicker picker, int year, int month, int day) {
		// month is zero-based; pad month and day to two digits
		String monthString = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
		String dayString = day < 10 ? "0" + day : String.valueOf(day);
		// For example, year 1990, month 2 and day 5 give monthString 03, dayString 05 and the text
		// 1990-03-05.
		this.holder.activity.birthdayView.setText(new StringBuilder(String.valueOf(year)).append("-").append(monthString).append("-").append(dayString).toString());
	}
}
