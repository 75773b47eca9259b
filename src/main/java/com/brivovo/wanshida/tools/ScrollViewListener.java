package com.brivovo.wanshida.tools;

/**
 * LazyScrollView滚动位置变化的监听器
 */
public interface ScrollViewListener {
	/** 滚动时调用, y为滚动条距离顶部的位置 */
	void onScrollChanged(LazyScrollView scrollView, int x, int y, int oldx, int oldy);
}
