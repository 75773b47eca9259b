/*
 * Holds the text view of one recycled dropdown row, kept by DropdownAdapter as that row's tag.
 */
package com.brivovo.wanshida.tools;

import android.widget.TextView;

/**
 * DropdownPopup组件下拉ITEM控件容器
 */
final class DropdownViewHolder {
	/** 主适配器 */
	final DropdownAdapter adapter;
	/** 文本控件 */
	TextView textView;
    DropdownViewHolder(DropdownAdapter adapter) {
    	this.adapter = adapter;
    }
}
