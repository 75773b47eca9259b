/*
 * Rewrites text being typed or set into a TextView, inserting a line break wherever the next
 * character would make the current line wider than the view's content width.
 */
package com.brivovo.wanshida.tools;

import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * TextView自动换行输入过滤器
 */
public final class WordWrapInputFilter implements InputFilter {
	/** 显示控件 */
	private final TextView textView;
	
	/**
	 * 构造方法
	 * @param textView   显示控件
	 */
	public WordWrapInputFilter(TextView textView) {
		this.textView = textView;
	}
	
	/* 
	 * @see android.text.InputFilter#filter(java.lang.CharSequence, int, int, android.text.Spanned, int, int)
	 */
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		TextPaint paint = textView.getPaint();
		// Content width excludes compound padding; before the view is laid out it is 0 or less,
		// and every character then gets a line break in front of it.
		int textWidth = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
		
		SpannableStringBuilder builder = new SpannableStringBuilder();
		
		int startIndex = start;
		start -= 1;
		while (++start < end) {
			// 判断显示宽度
			if (Layout.getDesiredWidth(source, startIndex, start + 1, paint) > textWidth) {
				builder.append(source.subSequence(startIndex, start));
				// 增加换行
				builder.append("\n");
				// For example, at width 100 with 30 px characters, "abcd" overflows at d, giving
				// "abc" and a line break, with d starting the next segment.
				startIndex = start;
			} else {
				// An existing newline ends the measured segment, and the next segment starts at
				// that newline, so width is counted afresh from there.
				if (source.charAt(start) == '\n') {
					builder.append(source.subSequence(startIndex, start));
					startIndex = start;
				}
			}
		}
		
		// 最后一段源文本
		if (startIndex < end) {
			builder.append(source.subSequence(startIndex, end));
		}
		return builder;
	}
}
