/*
 * Lists NewsItem entries, each with title, content and date, for a merchant information screen.
 * When a row is first inflated, its padding, text sizes, widths and margins are set through
 * DisplayUtil from fixed design values; recycled rows keep those settings, so later calls only
 * rebind the three texts through a MerchantInfoViewHolder stored in the row's tag.
 */
package com.brivovo.wanshida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.model.NewsItem;
import com.brivovo.wanshida.database.DisplayUtil;

import java.util.List;

public final class MerchantInfoAdapter extends BaseAdapter {

	private Context context = null;
	
	private List items = null;
	
	public MerchantInfoAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		// The list must be non-null, since its size is read directly.
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MerchantInfoViewHolder holder = null;
		if (convertView == null) {
			// Scaling is applied only here, on first inflation; the same
			// DisplayUtil.scaleWidth(10f) value pads all four sides of the row container.
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_mechantinfo_listview_item, null);
			((RelativeLayout)convertView.findViewById(R.id.rl_mechant_info_item)).setPadding(DisplayUtil.scaleWidth(10f),
					DisplayUtil.scaleWidth(10f), DisplayUtil.scaleWidth(10f), DisplayUtil.scaleWidth(10f));
			TextView titleText = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_title);
			DisplayUtil.setTextSizeScaled(titleText, 28f);
			TextView contentText = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_content);
			// The LayoutParams objects are changed in place; the row has not been laid out yet, so
			// the new values are used at its first measure.
			LayoutParams params = (LayoutParams) contentText.getLayoutParams();
			params.width = DisplayUtil.scaleWidth(515f);
			DisplayUtil.setTextSizeScaled(contentText, 23f);
			TextView dateText = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_date);
			params = (LayoutParams) dateText.getLayoutParams();
			params.topMargin = DisplayUtil.scaleWidth(10f);
			params.rightMargin = DisplayUtil.scaleWidth(2f);
			DisplayUtil.setTextSizeScaled(dateText, 18f);
			// The arrow gets a 14 by 20 design size with a right margin of 10, all passed through
			// scaleWidth, so width and height scale by the same rule.
			ImageView arrowImage = (ImageView) convertView.findViewById(R.id.iv_mechant_info_item_arraw);
			params = (LayoutParams) arrowImage.getLayoutParams();
			params.width = DisplayUtil.scaleWidth(14f);
			params.height = DisplayUtil.scaleWidth(20f);
			params.rightMargin = DisplayUtil.scaleWidth(10f);
			
			holder = new MerchantInfoViewHolder(this);
			// These are the same title, content and date views resized above, now cached for
			// rebinding.
			holder.title = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_content);
			holder.date = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_date);
			convertView.setTag(holder);
		} else {
			holder = (MerchantInfoViewHolder) convertView.getTag();
		}
		// Only text is rebound per position; NewsItem getters supply title, content and date.
		holder.title.setText(((NewsItem)items.get(position)).getTitle());
		holder.content.setText(((NewsItem)items.get(position)).getContent());
		holder.date.setText(((NewsItem)items.get(position)).getDate());
		return convertView;
	}

}
