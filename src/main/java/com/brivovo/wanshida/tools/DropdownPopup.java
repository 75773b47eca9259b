/*
 * Builds a dropdown list shown in a PopupWindow: the constructor inflates common_pop_layout,
 * attaches a DropdownAdapter that reads the items list, and wraps the layout in a PopupWindow of
 * the given width and content-wrapping height. Callers fill the list with addItems, set
 * onItemSelectedListener and selectable to receive taps, and show popupWindow themselves, with
 * xOffset and yOffset available for placement. The adapter, row holders and listeners read this
 * object's package-private fields directly.
 */
package com.brivovo.wanshida.tools;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brivovo.tianxile.R;

import java.util.ArrayList;
import java.util.List;

/** 下拉弹出层 */
public final class DropdownPopup {
	/** 上下文 */
	Context context;
    /** 数据项 */
    List items;
	/** 下拉层 */
	public PopupWindow popupWindow;
	/** 下拉层选择事件监听器 */
	public OnItemSelectedListener onItemSelectedListener;
	/** 下拉层隐藏事件监听器 */
	OnDropdownDismissListener dismissListener;
	/** 是否回调选择事件 */
	public boolean selectable;
	/** 水平填充 */
	int paddingHorizontal;
	/** 垂直填充 */
	int paddingVertical;
	/** 边框背景图 */
	private int backgroundRes = 0;
	/** 下拉相对水平偏移 */
	public int xOffset;
	/** 下拉相对垂直偏移 */
	public int yOffset;
    
	/** 列表视图 */
	private ListView listView;
	
	/** 控件宽度 */
	private int width;
	
	
	/**
	 * 构造方法
	 * @param context            上下文
	 * @param paddingHorizontal  水平填充
	 * @param paddingVertical    垂直填充
	 * @param width              控件宽度
	 */
	public DropdownPopup(Context context, int paddingHorizontal, int paddingVertical, int width) {
		this.context = context;
		this.backgroundRes = 0;
		this.paddingHorizontal = paddingHorizontal;
		this.paddingVertical = paddingVertical;
		
		this.width = width;
		this.xOffset = -5;
		this.yOffset = 5;
		
		items = new ArrayList(5);
		View view = LayoutInflater.from(this.context).inflate(R.layout.common_pop_layout, null);
		this.listView = (ListView) view.findViewById(R.id.gift_search_pop_listview);
		listView.setAdapter(new DropdownAdapter(this));
		listView.setFocusableInTouchMode(true);
		listView.setFocusable(true);
		
	    if (backgroundRes != 0) {
			listView.setBackgroundResource(backgroundRes);
			listView.setPadding(10, 10, 10, 10);
		}
	    this.popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(view);
		// A PopupWindow needs a background drawable to be dismissed by an outside touch or Back on
		// older Android versions; an empty BitmapDrawable provides one while drawing nothing.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// Until a caller sets this to true, a tap only dismisses the popup.
		selectable = false;
		// 设置隐藏事件
		popupWindow.setOnDismissListener(new DropdownDismissListener(this));
	}
	
	/**
	 * 添加数据项
	 * @param values 数组对象
	 */
	public final void addItems(String[] values) {
        // Values are appended after existing items in order, duplicates included; a null array
        // throws NullPointerException.
        for (String v : values) items.add(v);
	}
}
