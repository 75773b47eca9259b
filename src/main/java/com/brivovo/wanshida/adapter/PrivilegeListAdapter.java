/*
 * Shows privilege coupons in a list, one PrivilegeItem per row, reusing row views through a
 * PrivilegeListHolder stored in the view tag. Each row gets its name, image, validity range and a
 * status badge. Each field is set only when its data is non-null.
 */
package com.brivovo.wanshida.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.model.PrivilegeItem;

import java.util.ArrayList;

public final class PrivilegeListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	private Context context;
	private ArrayList items;
	private ImageLoader imageLoader;
	private int selectedIndex = 0;
	
	public PrivilegeListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.imageLoader = new ImageLoader();
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		// A null list counts as empty here. getItem and getView still index into it directly, so
		// they rely on getCount having been above 0.
		return this.items!=null?this.items.size():0;
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PrivilegeListHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.privilege_list_item, null);
			holder = new PrivilegeListHolder(this);
			holder.image = (ImageView)convertView.findViewById(R.id.privilege_img);
			holder.statusImage = (ImageView)convertView.findViewById(R.id.privilege_tagImg_iv);
			holder.description = (TextView)convertView.findViewById(R.id.privilege_list_describe);
			holder.date = (TextView)convertView.findViewById(R.id.privilege_list_date);
			convertView.setTag(holder);
		}else{
			holder = (PrivilegeListHolder)convertView.getTag();
			// A recycled row gets an empty drawable first. If picUrl is null no load follows, so
			// the image stays blank.
			holder.image.setImageDrawable(new BitmapDrawable());
		}
		//描述
		if(((PrivilegeItem) this.items.get(position)).name!=null){
			holder.description.setText(((PrivilegeItem) this.items.get(position)).name);
		}
		//图片
		if (((PrivilegeItem)this.items.get(position)).picUrl != null) {
			// The tag holds the full image URL, base plus picUrl, the same string passed to
			// displayImageDirect.
			holder.image.setTag(AppConfig.imageBaseUrl + ((PrivilegeItem) this.items
					.get(position)).picUrl);
			this.imageLoader.displayImageDirect(AppConfig.imageBaseUrl
					+ ((PrivilegeItem) this.items.get(position)).picUrl, holder.image);
		}

		// 设置日期
		if (((PrivilegeItem) this.items.get(position)).startDate != null
				&& ((PrivilegeItem) this.items.get(position)).endDate != null) {
			// menu_privilege_date_format must take two string arguments, start date and then end
			// date. The text is set only when both are non-null.
			String strTime = String.format(this.context.getString(R.string.menu_privilege_date_format),
					((PrivilegeItem) this.items.get(position)).startDate,
					((PrivilegeItem) this.items.get(position)).endDate);
			holder.date.setText(strTime);
		}
		
		//设置优惠券失效显示
		switch (((PrivilegeItem) this.items.get(position)).status) {
		// Status 1 hides the badge, 2 shows the not-started image and 3 the ended image. Other
		// values leave the badge as a reused row had it.
		case 1:
			holder.statusImage.setVisibility(View.GONE);
			break;
		case 2:
			holder.statusImage.setVisibility(View.VISIBLE);
			holder.statusImage.setImageResource(R.drawable.privilege_unstart);
			break;
		case 3:
			holder.statusImage.setVisibility(View.VISIBLE);
			holder.statusImage.setImageResource(R.drawable.privilege_isover);
		default:
			break;
		}

		return convertView;
	}
}
