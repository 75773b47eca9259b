/*
 * Lists the dishes of one order, one DishItem per row, reusing row views through an
 * OrderDetailHolder stored in the view tag. Each row shows name, price, description and count. It
 * also starts loading the dish image from AppConfig.imageBaseUrl plus the item's imageUrl, with a
 * progress bar.
 */
package com.brivovo.wanshida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.model.DishItem;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter{

	private final static String TAG = OrderDetailAdapter.class.getSimpleName();
	/**
	 * Raw list of DishItem objects. getCount reads its size directly, so it must not be null, and
	 * every element must cast to DishItem.
	 */
	private List items;
	private Context context;

	private ImageLoader imageLoader;
	
	public OrderDetailAdapter(Context context,List list){
		this.context = context;
		this.items = list;
		imageLoader = new ImageLoader();
	}
	
	@Override
	public int getCount() {
		// getItem and getItemId below return fixed values, so the rows cannot be looked up through
		// the adapter by position.
		return items.size();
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
		OrderDetailHolder holder = null;
		if (convertView == null){
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.order_details_item,null);
			holder = new OrderDetailHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.order_detail_item_title);
			holder.priceView = (TextView) convertView.findViewById(R.id.order_detail_item_price);
			holder.contentView = (TextView) convertView.findViewById(R.id.order_detail_item_content);
			holder.countView = (TextView) convertView.findViewById(R.id.order_detail_item_count);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.order_detail_item_progressbar);
			holder.imageView = (ImageView) convertView.findViewById(R.id.order_detail_item_image);
			convertView.setTag(holder);
		} else {
			holder = (OrderDetailHolder)convertView.getTag();
			// A recycled row clears its previous image before the new load starts, so the last
			// dish's picture is not left showing.
			holder.imageView.setImageDrawable(null);
			
		}
		
		holder.titleView.setText(((DishItem)this.items.get(position)).productName);
		// The price is prefixed with a yuan sign; for example, a price of 12.5 shows as ￥12.5.
		holder.priceView.setText("￥" + ((DishItem)this.items.get(position)).productPrice);
		holder.contentView.setText(((DishItem)this.items.get(position)).productContent);		
		holder.countView.setText(((DishItem)this.items.get(position)).productCount);
		
		//加载图片
		holder.imageView.setTag(AppConfig.imageBaseUrl + ((DishItem) this.items
				.get(position)).imageUrl);
		// Loads exactly the URL just stored in the view tag, so both strings must be built the
		// same way: base URL plus the item's relative path.
		this.imageLoader.displayImageWithProgress(AppConfig.imageBaseUrl
				+ ((DishItem) this.items.get(position)).imageUrl,
				holder.progressBar, holder.imageView);
		
		DebugLog.logVerbose(TAG, "订单详情，列表图片:"+AppConfig.imageBaseUrl+((DishItem)this.items.get(position)).imageUrl);
		return convertView;
	}

}
