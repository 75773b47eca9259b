/*
 * Shows Branch entries, one row each with name, address, phone, opening hours and map and call
 * buttons. Padding, sizes, margins and text sizes go through DisplayUtil once, when a row is first
 * inflated, and the row's views are then cached in a FilialeInfoHolder. Each bind attaches new map
 * and call listeners that capture the row's position. Those listeners look up the branch in items
 * only at click time, so they read whatever list setItems last installed.
 */
package com.brivovo.wanshida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.model.Branch;
import com.brivovo.wanshida.database.DisplayUtil;

import java.util.List;

public final class FilialeInfoAdapter extends BaseAdapter {
	Context context = null;
	/**
	 * Package-visible so FilialeMapClickListener and FilialeCallClickListener can fetch the Branch
	 * at their position; every access casts entries to Branch.
	 */
	List items = null;
	
	public FilialeInfoAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Only swaps the reference; the list redraws with the new data once notifyDataSetChanged is
	 * called on this adapter.
	 */
	public final void setItems(List items) {
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		FilialeInfoHolder holder;
		// All scaling sits in this branch, so it runs once per row view; recycled rows keep the
		// sizes applied when they were created.
		if(convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.filiale_info_listview_item, null);
		
			RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.rl_filiale_info_item);
			// Padding, widths, heights and margins all pass through DisplayUtil.scaleWidth,
			// including the button heights below.
			int padding = DisplayUtil.scaleWidth(10);
			rl.setPadding(padding, padding, padding, padding);
			
			TextView filialeName = (TextView)convertView.findViewById(R.id.tv_filiale_info_item_name);
			DisplayUtil.setTextSizeScaled(filialeName, 28);
			
			//地址
			TextView addressTitle = (TextView)convertView.findViewById(R.id.tv_filiale_info_item_address_title);
			DisplayUtil.setTextSizeScaled(addressTitle, 24);
			
			TextView address = (TextView)convertView.findViewById(R.id.tv_filiale_info_item_address);
			// Edits the address view's existing RelativeLayout params object to give it a scaled
			// width of 340.
			RelativeLayout.LayoutParams addresslp = (RelativeLayout.LayoutParams)address.getLayoutParams();
			addresslp.width = DisplayUtil.scaleWidth(340);
			DisplayUtil.setTextSizeScaled(address, 24);
			
			TextView phoneTitle = (TextView)convertView.findViewById(R.id.tv_filiale_info_item_phone_title);
			DisplayUtil.setTextSizeScaled(phoneTitle, 24);
			
			TextView phone = (TextView) convertView.findViewById(R.id.tv_filiale_info_item_phone);
			DisplayUtil.setTextSizeScaled(phone, 24);
			
			TextView timeTitle = (TextView)convertView.findViewById(R.id.tv_filiale_info_item_time_title);
			DisplayUtil.setTextSizeScaled(timeTitle, 24);
			
			TextView time = (TextView)convertView.findViewById(R.id.tv_filiale_info_item_time);
			DisplayUtil.setTextSizeScaled(time, 24);
			
			Button mapButton = (Button)convertView.findViewById(R.id.btn_filiale_info_map);
			RelativeLayout.LayoutParams mapLp = (RelativeLayout.LayoutParams)mapButton.getLayoutParams();
			mapLp.width = DisplayUtil.scaleWidth(32);
			mapLp.height = DisplayUtil.scaleWidth(44);
			mapLp.rightMargin = DisplayUtil.scaleWidth(45);
			
			Button callButton = (Button)convertView.findViewById(R.id.btn_filiale_info_call);
			RelativeLayout.LayoutParams callLp = (RelativeLayout.LayoutParams)callButton.getLayoutParams();
			callLp.width = DisplayUtil.scaleWidth(35);
			callLp.height = DisplayUtil.scaleWidth(40);
			callLp.rightMargin = DisplayUtil.scaleWidth(16);
			
			holder = new FilialeInfoHolder(this);
			// name and address are the same views already resized above, now kept in the holder
			// for later binds.
			holder.name = (TextView)convertView.findViewById(R.id.tv_filiale_info_item_name);
			holder.address = (TextView)convertView.findViewById(R.id.tv_filiale_info_item_address);
			holder.phone = (TextView)convertView.findViewById(R.id.tv_filiale_info_item_phone);
			holder.time = (TextView)convertView.findViewById(R.id.tv_filiale_info_item_time);
			holder.mapButton = (Button)convertView.findViewById(R.id.btn_filiale_info_map);
			holder.callButton = (Button)convertView.findViewById(R.id.btn_filiale_info_call);
			convertView.setTag(holder);
		}else {
			holder = (FilialeInfoHolder)convertView.getTag();
		}
	
		holder.name.setText(((Branch)this.items.get(position)).getShopName());
		Branch addressBranch = (Branch)this.items.get(position);
		// Binding writes back into the Branch: address is copied from shopAddress, and time is
		// rebuilt from startTime and endTime. For example, "09:00" and "21:00" give "09:00-21:00".
		addressBranch.address = addressBranch.shopAddress;
		holder.address.setText(addressBranch.address);
		holder.phone.setText(((Branch)this.items.get(position)).getPhone());
		Branch timeBranch = (Branch)this.items.get(position);
		timeBranch.time = timeBranch.startTime + "-" + timeBranch.endTime;
		holder.time.setText(timeBranch.time);
		// New listeners are set on every bind so the buttons of a recycled row act on the current
		// position, not on the one the row was created for.
		holder.mapButton.setOnClickListener(new FilialeMapClickListener(this, position));
		holder.callButton.setOnClickListener(new FilialeCallClickListener(this, position));
				
		return convertView;
	}

}
