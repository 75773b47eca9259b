/*
 * Writes a picked time into the text view given at construction, as zero-padded 24-hour HH:mm. For
 * example, 9 and 5 become "09:05", while 14 and 30 give "14:30". Each listener instance serves one
 * field.
 */
package com.brivovo.wanshida.activity;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final MenuBookDinnerActivity activity;
  private final TextView textView;

  TimeSetListener(MenuBookDinnerActivity activity, TextView textView) {
    this.activity = activity;
    this.textView = textView;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    String hour = hourOfDay + "";
    String min = minute + "";
    if (hourOfDay < 10)
      hour = "0" + hour;
    if (minute < 10)
      min = "0" + min;
    String date = hour + ":" + min;
    textView.setText(date);
  }

}
