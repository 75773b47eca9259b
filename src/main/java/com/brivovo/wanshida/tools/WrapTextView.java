package com.brivovo.wanshida.tools;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自动换行功能的TextView
 */
public class WrapTextView extends TextView {
	public WrapTextView(Context context) {
		super(context);
		// Every constructor installs the wrapping filter, so text set through any path passes
		// through it.
		this.setFilters(new InputFilter[] { new WordWrapInputFilter(this) });
	}

	public WrapTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setFilters(new InputFilter[] { new WordWrapInputFilter(this) });
	}

	public WrapTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFilters(new InputFilter[] { new WordWrapInputFilter(this) });
	}

	/**
	 * This keeps the text exactly as passed in, so getText() and length() report the caller's text
	 * rather than what the filter produced.
	 */
	private CharSequence	text		= "";
	private BufferType		bufferType	= BufferType.NORMAL;

	@Override
	public CharSequence getText() {
		return text;
	}

	@Override
	public int length() {
		return text.length();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Text is set again on every layout so the filter runs against the current size.
		// super.onLayout is not called.
		setText(text, bufferType);
	}

	@Override
	public void setText(CharSequence t, BufferType type) {
		// The fields are stored before the super call, because onLayout replays them.
		text = t;
		bufferType = type;
		super.setText(text, bufferType);
	}
}
