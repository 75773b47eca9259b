package com.brivovo.wanshida.tools;

/**
 * 触摸模式
 */
enum TouchMode {
	/**
	 * No touch in progress.
	 */
	NONE,// 无触摸
	/**
	 * One-finger drag.
	 */
	DRAG,// 拖动
	/**
	 * Two-finger pinch zoom.
	 */
	ZOOM// 缩放
}
