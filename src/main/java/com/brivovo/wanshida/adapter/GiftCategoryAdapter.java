/*
 * Lists first-level gift categories (Menu items), each row showing a dot-prefixed category name
 * above a NoScrollGridView of its second-level SubMenu entries. Rows are recycled through
 * GiftCategoryHolder. Every bind builds a new GiftGridAdapter, which carries this adapter, the
 * sublist and the first-level id down to the grid cells and their click handler.
 */
package com.brivovo.wanshida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.model.Menu;
import com.brivovo.wanshida.tools.NoScrollGridView;

import java.util.List;

public class GiftCategoryAdapter extends BaseAdapter {
	/**
	 * Package-visible so GiftGridClickListener can log under it.
	 */
	final String tag = GiftCategoryAdapter.class.getSimpleName();
	/**
	 * Package-visible; GiftGridAdapter inflates cells with it and GiftGridClickListener starts
	 * activities from it.
	 */
	Context context;
	
	private List items;
	
	public GiftCategoryAdapter(Context context,List items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed: getItem returns null and every id is 0, so callers must go
		// through items via the row data instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftCategoryHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(this.context).inflate(R.layout.gift_fragment_listview_item, null);
            holder = new GiftCategoryHolder(GiftCategoryAdapter.this);
            holder.name = (TextView)convertView.findViewById(R.id.giftfragment_listview_item_class1name);
            holder.grid = (NoScrollGridView)convertView.findViewById(R.id.giftfragment_listview_item_gridview);
            
            convertView.setTag(holder);
        }else{
            holder = (GiftCategoryHolder)convertView.getTag();
        }
        
        holder.name.setText("·" + ((Menu)this.items.get(position)).getClass1Name());
        // A null or empty second-level list hides the grid. Otherwise the grid is made visible
        // again, which a recycled row needs if an earlier category had hidden it.
        if(((Menu)this.items.get(position)).getClass2List() == null || ((Menu)this.items.get(position)).getClass2List().size() <= 0){
            holder.grid.setVisibility(View.GONE);
        }else{
            holder.grid.setVisibility(View.VISIBLE);
            holder.grid.setAdapter(new GiftGridAdapter(GiftCategoryAdapter.this, ((Menu)this.items.get(position)).getClass2List(), ((Menu)this.items.get(position)).getClass1Id()));
        }
        
		return convertView;
	}

}
