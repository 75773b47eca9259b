package com.brivovo.wanshida.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;

/**
 * Accepts a picked date from the calendar's date to one month after it; otherwise resets the view
 * to the calendar's date.
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {
  final MenuBookDinnerActivity activity;

  DateSetListener(MenuBookDinnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int monthOfYear,
      int dayOfMonth) {
    // The picked date keeps the calendar's time of day, so whole dates are compared.
    Calendar picked = (Calendar) activity.calendar.clone();
    picked.set(year, monthOfYear, dayOfMonth);
    Calendar limit = (Calendar) activity.calendar.clone();
    limit.add(Calendar.MONTH, 1);
    if (!picked.before(activity.calendar) && !picked.after(limit)) {
      // 筛选掉超出制定月份的日期
      activity.dateView.setText(year + "/" + (monthOfYear + 1) + "/"
          + dayOfMonth);
    } else {
      AppUtils.showToast(activity, "预订日期超出一个月限制");
      DebugLog.logVerbose(MenuBookDinnerActivity.TAG,
          MenuBookDinnerActivity.TAG + "预订日期超出一个月限制");
      activity.dateView
          .setText(activity.calendar.get(Calendar.YEAR)
              + "/"
              + (activity.calendar.get(Calendar.MONTH) + 1)
              + "/"
              + activity.calendar
                  .get(Calendar.DAY_OF_MONTH));

    }
  }

}
