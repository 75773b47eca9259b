/*
 * A 24-hour TimePickerDialog that snaps the minute field to multiples of minuteInterval on each
 * change, moving the hour when the minutes wrap past 59 or below 00.
 */
package com.brivovo.wanshida.tools;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * 支持按分钟步进数值的时间选择器
 */
public final class MinuteStepTimePickerDialog extends TimePickerDialog {
	/** 标记是否正在调整分钟 */
	private boolean adjusting = false;
	
	/** 步进分钟数 */
	private int minuteInterval = 10;
	
	/**
	 * @param context        上下文
	 * @param listener       事件监听 
	 * @param hourOfDay      初始小时
	 * @param minute         初始分钟
	 */
	public MinuteStepTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute) {
		super(context, listener, hourOfDay, minute, true);
	}
	
	/* 
	 * @see android.app.TimePickerDialog#onTimeChanged(android.widget.TimePicker, int, int)
	 */
	@Override
	public final void onTimeChanged(TimePicker view, int hour, int minute) {
		super.onTimeChanged(view, hour, minute);
		
		// 非调整状态下才处理
		if (!adjusting) {
			// 分钟对齐到步进值
			if (minute % minuteInterval != 0) {
				int minuteFloor = minute - minute % minuteInterval;
				// A one-minute step up from a multiple jumps to the next multiple, and anything
				// else drops to the lower one: 30 to 31 gives 40, 30 to 29 gives 20, 50 to 51
				// gives 60.
				minute = minuteFloor + (minute == minuteFloor + 1 ? minuteInterval : 0);
			}
			// setCurrentMinute fires onTimeChanged again; while this flag is set, that nested call
			// skips snapping.
			adjusting = true;    // 标记调整状态
			int currentMinute = view.getCurrentMinute();
			view.setCurrentMinute(minute % 60);
			// 恢复状态
			adjusting = false;
			// 增加小时数
			if (minute == 60) { 
				view.setCurrentHour((hour + 1) % 24);
			}
			// 减少小时数
			if (minute == 60 - minuteInterval && currentMinute == 59) { 
				view.setCurrentHour((hour + 23) % 24);
			}
		}
	}
}
