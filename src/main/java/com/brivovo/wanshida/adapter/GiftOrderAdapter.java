/*
 * Shows gift exchange orders, one GiftItem per row, with order number, date, gift name, count,
 * delivery method, points spent, optional exchange code, remark, status and a picture. getView
 * builds a GiftOrderViewHolder once per new row and rebinds every field on each call. Numeric
 * status codes become display text through toStatusText, and the picture is loaded by ImageLoader
 * from AppConfig.imageBaseUrl plus the order's relative path, with the row's progress bar passed
 * along.
 */
package com.brivovo.wanshida.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.model.GiftItem;

import java.util.List;

public final class GiftOrderAdapter extends BaseAdapter {
	private Context mContext;
	private List mOrders;
	private ImageLoader mImageLoader;

	public GiftOrderAdapter(List orders, Context context) {
		mOrders = orders;
		mContext = context;
		mImageLoader = new ImageLoader();
	}
	
	/**
	 * Maps a status code string to its label: 1 unconfirmed, 2 and 3 both processing, 4 confirmed,
	 * 6 cancelled, 7 in delivery, and 5, 8, 9 and 10 all finished; for example "7" gives 配送中. Any
	 * other number returns an empty string.
	 */
	private static String toStatusText(String code){
		// Starting empty means a code that fails to parse, including null, which Integer.parseInt
		// rejects with NumberFormatException, also yields an empty label instead of an exception.
		String result = "";
		try {
			int statusCode = Integer.parseInt(code);
			switch (statusCode) {
			case 1:
				result = "未确认";
				break;
			case 2:
				result = "处理中";
				break;
			case 3:
				result = "处理中";
				break;
			case 4:
				result = "已确认";
				break;
			case 5:
				result = "已完结";
				break;
			case 6:
				result = "已取消";
				break;
			case 7:
				result = "配送中";
				break;
			case 8:
				result = "已完结";
				break;
			case 9:
				result = "已完结";
				break;
			case 10:
				result = "已完结";
				break;
			default:
				result = "";
				break;
			}
		} catch (final NumberFormatException nume) {
			nume.printStackTrace();
		}
		return result;
	}

	@Override
	public final int getCount() {
		// A null order list gives zero rows instead of failing.
		return mOrders == null ? 0 : mOrders.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GiftOrderViewHolder holder = null;
		if (convertView == null) {
			// Inflated once per new row; all eleven views are looked up here and cached in the
			// holder, which is stored as the row's tag.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gift_order_list_item, null);
			holder = new GiftOrderViewHolder(GiftOrderAdapter.this);
			//礼品单号
			holder.id = (TextView) convertView.findViewById(R.id.gift_order_list_item_id);
			//下单时间
			holder.date = (TextView) convertView.findViewById(R.id.gift_order_list_item_date);
			//礼品名
			holder.title = (TextView) convertView.findViewById(R.id.gift_order_list_item_title);
			//份数
			holder.count = (TextView) convertView.findViewById(R.id.gift_order_list_item_count);
			//配送方式
			holder.sendType = (TextView) convertView.findViewById(R.id.gift_order_list_item_sendtype);
			//消耗积分
			holder.integralCount = (TextView) convertView.findViewById(R.id.gift_order_list_item_jifencount);
			//兑换码
			holder.exchangeCode = (TextView) convertView.findViewById(R.id.gift_order_list_item_exchangecode);
			//备注
			holder.remark = (TextView) convertView.findViewById(R.id.gift_order_list_item_remark);
			//状态
			holder.state = (TextView) convertView.findViewById(R.id.gift_order_list_item_state);
			//图片ImageView
			holder.image = (ImageView) convertView.findViewById(R.id.gift_order_list_item_image);
			//进度条
			holder.progress = (ProgressBar) convertView.findViewById(R.id.gift_order_list_item_progressbar);
			convertView.setTag(holder);
		} else {
			holder = (GiftOrderViewHolder) convertView.getTag();
			// Clearing the old drawable on a reused row keeps the previous order's picture from
			// showing until the new one arrives.
			holder.image.setImageDrawable(null);
		}
		holder.id.setText(((GiftItem)mOrders.get(position)).orderId);
		holder.date.setText(((GiftItem)mOrders.get(position)).orderDate);
		holder.title.setText(((GiftItem)mOrders.get(position)).giftName);
		holder.count.setText(((GiftItem)mOrders.get(position)).giftCount);
		// Only the exact string "1" means pickup at the store; every other value, such as "2" or
		// an empty string, shows merchant delivery.
		if(((GiftItem)mOrders.get(position)).typeOfSend.equals("1")){
			holder.sendType.setText("到店自提");
		}else{
			holder.sendType.setText("商家配送");
		}
		holder.integralCount.setText(((GiftItem)mOrders.get(position)).giftIntegral);
		// The exchange-code line is hidden when the code is null or empty and shown again
		// explicitly otherwise, since a recycled row may have been hidden by an earlier order.
		if(!TextUtils.isEmpty(((GiftItem)mOrders.get(position)).exchangeCode)){
			holder.exchangeCode.setVisibility(View.VISIBLE);
			holder.exchangeCode.setText("兑换码："+((GiftItem)mOrders.get(position)).exchangeCode);
		}else{
			holder.exchangeCode.setVisibility(View.GONE);
		}
		holder.remark.setText(((GiftItem)mOrders.get(position)).remark);
		holder.state.setText(toStatusText(((GiftItem)mOrders.get(position)).state));
		final String url = AppConfig.imageBaseUrl + ((GiftItem)mOrders.get(position)).imageUrl;
		// The row image is tagged with its URL before loading starts, so the view records which
		// order's picture it was bound to.
		holder.image.setTag(url);
		mImageLoader.displayImageWithProgress(url, holder.progress, holder.image);
		
		
		return convertView;
	}

}
