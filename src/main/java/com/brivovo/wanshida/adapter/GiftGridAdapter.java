/*
 * Fills the grid inside one gift category row with the names of that category's SubMenu entries.
 * Each cell opens GiftListActivity through a GiftGridClickListener.
 */
package com.brivovo.wanshida.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.model.SubMenu;

import java.util.List;

final class GiftGridAdapter extends BaseAdapter {
    final GiftCategoryAdapter categoryAdapter;
    /**
     * First-level category id shared by all cells of this grid and copied unchanged into every
     * click's intent.
     */
    String class1Id;
    
    public GiftGridAdapter(GiftCategoryAdapter categoryAdapter, List items,String class1Id){
        this.categoryAdapter = categoryAdapter;
        this.items = items;
        this.class1Id = class1Id;
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    } 

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // A cell is inflated anew on every call, and a new click listener captures that cell's
        // position.
        convertView = LayoutInflater.from(this.categoryAdapter.context).inflate(R.layout.giftfragment_gridview_item, null);
        TextView childText = (TextView)convertView.findViewById(R.id.giftfragment_gridview_item_text);
        childText.setText(((SubMenu)this.items.get(position)).getClass2Name());
        childText.setOnClickListener(new GiftGridClickListener(this, position));

        return convertView;
    }
    
    /**
     * Expected to hold SubMenu objects; GiftGridClickListener reads it at click time.
     */
    List items;
}
