/*
 * Extends ScrollView to forward every scroll change to an optional ScrollViewListener. After
 * getView() it also attaches a touch listener and a handler built around this view. Two
 * setOnScrollListener overloads are chosen by argument type: one stores an
 * OnBottomReachedListener, the other a ScrollViewListener.
 */
package com.brivovo.wanshida.tools;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可设置滚动监听的ScrollView，调用 getView() 后开始监听子视图的触摸与滚动
 */
public class LazyScrollView extends ScrollView {
	private final static String TAG = LazyScrollView.class.getSimpleName();
	Handler handler;

	OnBottomReachedListener bottomReachedListener;

	public LazyScrollView(Context context) {
		super(context);
	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LazyScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Reports that vertical scrolling is possible in both directions regardless of content size or
	 * position.
	 */
	public boolean canScrollVertically(int direction) {
		return true;
	}

	/**
	 * Widened from protected to public so outside code can read the offset; the value is
	 * ScrollView's own.
	 */
	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}

	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	/**
	 * First child captured by getView(); null until then.
	 */
	View childView;

	/**
	 * Starts listening, then returns this scroll view. It must be
	 * called after the first child is attached. With no child, neither the touch listener nor the
	 * handler is set up.
	 */
	public ScrollView getView() {
		childView = getChildAt(0);
		if (childView != null) {
			setOnTouchListener(touchListener);
			handler = new LazyScrollHandler(this);
		}
		return this;
	}

	/**
	 * Created during construction, but only installed as the touch listener when getView() finds a
	 * child.
	 */
	OnTouchListener touchListener = new LazyScrollTouchListener(this);

	public void setOnScrollListener(
			OnBottomReachedListener bottomReachedListener) {
		this.bottomReachedListener = bottomReachedListener;
	}

	ScrollViewListener scrollViewListener;

	public void setOnScrollListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	/**
	 * Only the ScrollViewListener is notified here; the stored bottomReachedListener is not called
	 * from this method.
	 */
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

}
