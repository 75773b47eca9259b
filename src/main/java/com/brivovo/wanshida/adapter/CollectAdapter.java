/*
 * Binds CollectionItem records to rows of a "my collection" list, showing at most the first ten.
 * getView inflates menu_collect_item once per new row, caches its four views in a
 * CollectItemViewHolder stored as the row's tag, and on every call rebinds image, title, optional
 * price and detail from the record at that position. Pictures are read from a local sd-card path
 * through LocalImageLoader, not fetched by URL.
 */
package com.brivovo.wanshida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.LocalImageLoader;
import com.brivovo.wanshida.model.CollectionItem;

import java.util.List;

public class CollectAdapter extends BaseAdapter {
    private final String TAG = CollectAdapter.class.getSimpleName();
    /**
     * Raw list whose elements are cast to CollectionItem in getView; it is held by reference, so
     * changes to the caller's list appear on the next refresh.
     */
    private List items = null;
    private LayoutInflater inflater = null;
    private LocalImageLoader imageLoader = null;
    
    public CollectAdapter(Context context, List items) {
	this.items = items;
	inflater = LayoutInflater.from(context);
	imageLoader = new LocalImageLoader();
    }
    
    @Override
        public int getCount() {
	
	// 最多显示10条
	int count = 0;
	if(null != items){
	    // A list of 15 items reports 10, so positions 10 to 14 are never requested; a null list
	    // reports 0.
	    if(items.size() > 10) {
	        count = 10;
	    } else {
	        count = items.size();
	    }
	}
	
	return count;
    }
    
    @Override
        public Object getItem(int position) {
	return items.get(position);
    }
    
    @Override
        public long getItemId(int position) {
	// The position doubles as the id, so ids follow the row index rather than the record.
	return position;
    }
    
    @Override
        public View getView(int position, View convertView, ViewGroup parent) {
	CollectItemViewHolder holder = null;
	
	if (null == convertView) {
	    holder = new CollectItemViewHolder(CollectAdapter.this);
	    
	    convertView = inflater.inflate(R.layout.menu_collect_item, null);
	    holder.image = (ImageView) convertView.findViewById(R.id.collect_item_img);
	    holder.title = (TextView) convertView.findViewById(R.id.collect_item_title);
	    holder.price = (TextView) convertView.findViewById(R.id.collect_item_price);
	    holder.detail = (TextView) convertView.findViewById(R.id.collect_item_detail);
	    convertView.setTag(holder);
	} else {
	    // A recycled row reuses the holder saved in its tag, skipping another inflate and view
	    // lookups.
	    holder = (CollectItemViewHolder) convertView.getTag();
	}
	
	DebugLog.logVerbose(TAG, "我的收藏页面，图片的sd_path:" + ((CollectionItem)items.get(position)).picSdcardPath);
	//图片设置
	final String path = ((CollectionItem)items.get(position)).picSdcardPath;
	
	// The path is stored on the ImageView before loading, so a recycled row carries the path of
	// the record it now shows.
	holder.image.setTag(path);
	//load the image from the sd card
	imageLoader.displayLocalImage(2, path, holder.image);
	
	//title
	holder.title.setText(((CollectionItem)items.get(position)).title);
	
	//price
	if( ((CollectionItem)items.get(position)).showPrice){
	    // Visibility is set in both branches because a recycled row may still be in the other
	    // state from an earlier item; the price is shown after the ￥ sign.
	    holder.price.setVisibility(View.VISIBLE);
        holder.price.setText("￥" + ((CollectionItem)items.get(position)).price);
	}else{
	    holder.price.setVisibility(View.GONE);
	}
	
	//detail
	holder.detail.setText(((CollectionItem)items.get(position)).content);
	return convertView;
    }
    
}
