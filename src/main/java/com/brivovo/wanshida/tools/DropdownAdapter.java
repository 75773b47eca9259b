/*
 * Feeds the DropdownPopup's ListView from the popup's shared items list. It inflates a
 * common_pop_item row per visible entry and recycles rows through a DropdownViewHolder stored as
 * the view tag. Each bind gives the row a new DropdownItemClickListener with its current position,
 * so a recycled row reports the item it now shows.
 */
package com.brivovo.wanshida.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovo.tianxile.R;

/**
 * DropdownPopup组件下拉弹出项适配器
 */
final class DropdownAdapter extends BaseAdapter {
    final DropdownPopup dropdown;
    DropdownAdapter(DropdownPopup dropdown) {
        this.dropdown = dropdown;
    }
    
    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return dropdown.items.size();
    }
    
    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return dropdown.items.get(position);
    }
    
    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes if items are inserted before
        // it.
        return position;
    }

	/* 
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DropdownViewHolder holder;
		// 第一次
        if (convertView == null) {
        	convertView = LayoutInflater.from(dropdown.context).inflate(R.layout.common_pop_item, null);
            holder = new DropdownViewHolder(this);
            
            // 获取文本显示控件
            holder.textView = (TextView) convertView.findViewById(R.id.gift_search_pop_item_text);
            // 填充
            if (dropdown.paddingHorizontal != 0 && dropdown.paddingVertical != 0) {
            	holder.textView.setPadding(dropdown.paddingHorizontal, dropdown.paddingVertical, 
            			dropdown.paddingHorizontal, dropdown.paddingVertical);
            }
            // 保存控件容器
            convertView.setTag(holder);
        } else {
        	holder = (DropdownViewHolder) convertView.getTag();
        }
		// 设置文本
		holder.textView.setText((CharSequence) dropdown.items.get(position));
		holder.textView.setOnClickListener(new DropdownItemClickListener(this, position));
		return convertView;
	}

}
