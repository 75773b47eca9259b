/*
 * Handles a tap on one dropdown row: the position fixed at bind time goes to the popup's
 * onItemSelectedListener only when selectable is true and a listener is set, and the popup window
 * is dismissed on every tap.
 */
package com.brivovo.wanshida.tools;

import android.view.View;

/**
 * DropdownPopup组件下拉弹出项点击事件监听器
 */
final class DropdownItemClickListener implements View.OnClickListener {
	
	/** 适配器 */
	final DropdownAdapter adapter;
	/** 点击索引 */
	private final int position;
	
    DropdownItemClickListener(DropdownAdapter adapter, int position) {
    	this.adapter = adapter;
    	this.position = position;
    }
    
	/* 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		DropdownPopup dropdown = adapter.dropdown;
        if (dropdown.selectable && dropdown.onItemSelectedListener != null) {
            dropdown.onItemSelectedListener.onItemSelected(position);
        }
        adapter.dropdown.popupWindow.dismiss();
	}
}
