/*
 * Receives the dismiss event of a DropdownPopup's PopupWindow; the DropdownPopup constructor
 * registers one per popup, and it keeps that popup to reach its dismissListener field.
 */
package com.brivovo.wanshida.tools;

import android.widget.PopupWindow;

/**
 * DropdownPopup组件PopupWindow下拉隐藏事件监听器
 */
final class DropdownDismissListener implements PopupWindow.OnDismissListener {
    final DropdownPopup dropdown;
    DropdownDismissListener(DropdownPopup dropdown) {
    	this.dropdown = dropdown;
    }
	
	/* 
	 * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
	 */
	@Override
	public void onDismiss() {
		// 是否指定事件监听器
		if (dropdown.dismissListener != null) {
		}
	}
}
