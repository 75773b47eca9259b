/*
 * Lists DishOfPromotion entries for PrivilegeDetailActivity, each row showing an image with a
 * progress bar, a title, a price, a detail text and a remark. Rows are recycled through a
 * PrivilegeDetailHolder kept in the row's tag. The four text views are reset on each bind, and
 * images are fetched through the one ImageLoader this adapter owns.
 */
package com.brivovo.wanshida.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.activity.PrivilegeDetailActivity;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.model.DishOfPromotion;

import java.util.ArrayList;

public final class PrivilegeDetailAdapter extends BaseAdapter {
	
	private PrivilegeDetailActivity activity;
	
	private LayoutInflater inflater;
	
	/**
	 * May be null, in which case getCount reports 0 rows.
	 */
	private ArrayList items;
	
	private ImageLoader imageLoader; // 图片加载

	public PrivilegeDetailAdapter(PrivilegeDetailActivity activity,
			ArrayList items) {
		
		this.activity = activity ;
		this.items = items ;
		// One loader instance serves every row of this adapter.
		this.imageLoader = new ImageLoader();
		this.inflater = LayoutInflater.from(this.activity);
	}


	@Override
	public final int getCount() {
		
		return (this.items != null) ? this.items.size() : 0;
	}


	@Override
	public final Object getItem(int position) {
		
		return this.items.get(position);
	}


	@Override
	public final long getItemId(int position) {
		
		return position;
	}

	/**
	 * Kept as a field rather than a local, so after each getView it refers to the holder of the
	 * row bound most recently.
	 */
	private PrivilegeDetailHolder holder ;
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.privilege_detail_item,
					null);
			this.holder = new PrivilegeDetailHolder(this);
			this.holder.image = (ImageView) convertView
					.findViewById(R.id.privilege_detai_item_img);
			this.holder.title = (TextView) convertView
					.findViewById(R.id.privilege_detai_item_title);
			this.holder.price = (TextView) convertView
					.findViewById(R.id.privilege_detai_item_price);
			this.holder.detail = (TextView) convertView
					.findViewById(R.id.privilege_detai_item_detail);
			this.holder.number = (TextView) convertView
					.findViewById(R.id.privilege_detai_item_number);
			this.holder.progress = (ProgressBar) convertView
					.findViewById(R.id.privilege_detai_item_progress);
			convertView.setTag(this.holder);
		} else {
			this.holder = (PrivilegeDetailHolder) convertView.getTag();
		}
		// A field that is null is cleared, so a recycled row shows none of the previous item's text.
		if (((DishOfPromotion) this.items.get(position)).content != null) {
			this.holder.detail.setText(((DishOfPromotion) this.items
					.get(position)).content);
		} else {
			this.holder.detail.setText("");
		}
		if (((DishOfPromotion) this.items.get(position)).title != null) {
			this.holder.title.setText(((DishOfPromotion) this.items
					.get(position)).title);
		} else {
			this.holder.title.setText("");
		}
		if (((DishOfPromotion) this.items.get(position)).price != null) {
			// The price gets a yuan sign in front, so a price of "25" shows "￥25". The remark is
			// concatenated with "" so that whatever its type, it becomes text.
			this.holder.price.setText("￥"
					+ ((DishOfPromotion) this.items.get(position)).price);
		} else {
			this.holder.price.setText("");
		}
		if (((DishOfPromotion) this.items.get(position)).remark != null) {
			this.holder.number.setText(""
					+ ((DishOfPromotion) this.items.get(position)).remark);
		} else {
			this.holder.number.setText("");
		}
		// Without a pic the image view is not touched. Otherwise the full URL,
		// AppConfig.imageBaseUrl plus pic, is set as the view's tag and passed with the progress
		// bar to the loader.
		if (((DishOfPromotion) this.items.get(position)).pic != null) {
			this.holder.image.setTag(AppConfig.imageBaseUrl
					+ ((DishOfPromotion) this.items.get(position)).pic);
			this.imageLoader.displayImageWithProgress(AppConfig.imageBaseUrl
					+ ((DishOfPromotion) this.items.get(position)).pic,
					this.holder.progress, this.holder.image);
		}
		return convertView;
	}
}
