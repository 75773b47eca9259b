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
	private CharSequence	text;
	private BufferType		bufferType;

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
		// Text is set again when the bounds change so the filter runs against the current size.
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			setText(text, bufferType);
		}
	}

	@Override
	public void setText(CharSequence t, BufferType type) {
		// The fields are stored before the super call, because onLayout replays them. They have no
		// initializers, so the text the parent constructor sets here is kept.
		text = t;
		bufferType = type;
		super.setText(text, bufferType);
	}
}
