/*
 * Shows orders as list rows built from OrderItem objects, reusing row views through an
 * OrderListHolder stored in the view tag. getView fills in the order id, the booking date and time
 * split from one string, the contact, and the party size. It shows the exchange code, product
 * count and reward points only when they are present. setOrderStatus turns the status code into a
 * label, colour and icon.
 */
package com.brivovo.wanshida.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.model.OrderItem;

import java.util.List;

public final class OrderListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * List of OrderItem objects, read directly, so it must not be null.
	 */
	private List items;

	public OrderListAdapter(Context context, List list) {
		this.context = context;
		this.items = list;
	}

	public final int getCount() {
		return this.items.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every position.
	 */
	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {

		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderListHolder holder = null;

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.order_list_item,
					null);

			holder = new OrderListHolder(this);
			holder.state = (TextView) convertView
					.findViewById(R.id.order_item_state);
			holder.orderId = (TextView) convertView
					.findViewById(R.id.order_item_order_id);
			holder.date = (TextView) convertView
					.findViewById(R.id.order_item_date);
			holder.time = (TextView) convertView
					.findViewById(R.id.order_item_time);
			holder.name = (TextView) convertView
					.findViewById(R.id.order_item_name);
			holder.phone = (TextView) convertView
					.findViewById(R.id.order_item_phonenum);
			holder.personCount = (TextView) convertView
					.findViewById(R.id.order_item_pserson_count);
			holder.integralCount = (TextView) convertView
					.findViewById(R.id.order_item_integral_count);
			holder.exchangeCode = (TextView) convertView.findViewById(R.id.order_item_exchange_code);
			holder.productCount = (TextView) convertView
					.findViewById(R.id.order_item_product_count);

			holder.stateImage = (ImageView) convertView.findViewById(R.id.order_item_state_img);

			convertView.setTag(holder);

		} else {
			holder = (OrderListHolder) convertView.getTag();
		}

		// Each field below re-reads the item with get(position) and a cast, so every element must
		// be an OrderItem.
		holder.orderId.setText("订单编号：" + ((OrderItem) this.items.get(position)).orderFormId);
		
		// orderDate needs at least 19 characters in the form yyyy-MM-dd HH:mm:ss. Characters 0 to
		// 9 give the date and 11 to 18 give the time; a shorter string throws
		// StringIndexOutOfBoundsException.
		String bookingTime = ((OrderItem) this.items.get(position)).orderDate;
		holder.date.setText("预订日期：" + bookingTime.substring(0,10));
		holder.time.setText("预订时间：" + bookingTime.substring(11,19));
		
		holder.name.setText("联系人：" + ((OrderItem) this.items.get(position)).name);
		holder.phone.setText("联系方式：" + ((OrderItem) this.items.get(position)).phone);
		 
		holder.personCount.setText("预订人数："
				+ ((OrderItem) this.items.get(position)).personCount);
		
		//如果有预订码，则显示
		if(!TextUtils.isEmpty(((OrderItem) this.items.get(position)).exchangeCode)){
			// TextUtils.isEmpty treats null and an empty code alike, so both take the hiding
			// branch.
			holder.exchangeCode.setVisibility(View.VISIBLE);
			holder.exchangeCode.setText("预订码："
					+ ((OrderItem) this.items.get(position)).exchangeCode);
		}else{
			//不隐藏的话滚动显示时有些订单会出现错误 
			holder.exchangeCode.setVisibility(View.GONE);
		}

		//如果有预订数量，则显示
		if(!TextUtils.isEmpty(((OrderItem) this.items.get(position)).productCount)){
			holder.productCount.setVisibility(View.VISIBLE);
			holder.productCount.setText("预订数量："
					+ ((OrderItem) this.items.get(position)).productCount);
		}else{
			holder.productCount.setVisibility(View.GONE);
		}

		//如果有奖励积分，则显示
		if(!TextUtils.isEmpty(((OrderItem) this.items.get(position)).integralCount)){
			holder.integralCount.setVisibility(View.VISIBLE);
			holder.integralCount.setText("奖励积分："
					+ ((OrderItem) this.items.get(position)).integralCount);
		}else{
			holder.integralCount.setVisibility(View.GONE);
		}
		
		setOrderStatus(holder.state, holder.stateImage,
				((OrderItem) this.items.get(position)).state);
		return convertView;
	}
	
	//设置订单状态
	private void setOrderStatus(TextView state,ImageView stateImage, String status) {
		// status must not be null. Code 1 gets a dark red label, 2 and 3 get dark green with the
		// same icon, and 4 and 5 get grey with a shared icon. Any other value leaves the text,
		// colour and image as they were.
		if (status.equals("1")) {
			state.setText("等待确认");
			state.setTextColor(context.getResources().getColor(R.color.dark_red_text));
			stateImage.setImageResource(R.drawable.order_1);
		} else if (status.equals("2")) {// 已确认
			state.setText("已确认");
			state.setTextColor(context.getResources().getColor(R.color.dark_green_text));
			stateImage.setImageResource(R.drawable.order_2);
		} else if (status.equals("3")) {// 已验证
			state.setText("已验证");
			state.setTextColor(context.getResources().getColor(R.color.dark_green_text));
			stateImage.setImageResource(R.drawable.order_2);
		} else if (status.equals("4")) {// 已消费
			state.setText("已消费");
			state.setTextColor(Color.GRAY);
			stateImage.setImageResource(R.drawable.order_345);
		} else if (status.equals("5")) {// 已取消
			state.setText("已取消");
			state.setTextColor(Color.GRAY);
			stateImage.setImageResource(R.drawable.order_345);
		}
	}

}
