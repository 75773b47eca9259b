package com.brivovo.wanshida.tools;

/**
 * DropdownPopup组件下拉隐藏事件监听器
 */
public interface OnDropdownDismissListener {
}
