/*
 * Binds Gift records to rows of a gift list, each with title, point cost, description and a
 * network picture. Rows are recycled through a GiftListViewHolder kept in the view tag, and the
 * picture URL, AppConfig.imageBaseUrl joined with the gift's relative imageUrl, goes to
 * ImageLoader together with the row's progress bar.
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
import com.brivovo.wanshida.model.Gift;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {
	private final String tag = GiftListAdapter.class.getSimpleName();
	private List mItems = null;
	private Context mContext = null;
	private ImageLoader mImageLoader = null;
	
	
	public GiftListAdapter(Context context, List items) {
		mItems = items;
		mContext = context;
		mImageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		// Row count is the full list size; unlike the collection list there is no cap.
		return mItems.size();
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
		GiftListViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gift_list_listview_item, null);
			holder = new GiftListViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.gift_list_item_image);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.gift_list_item_progressbar);
			holder.title = (TextView) convertView.findViewById(R.id.gift_list_item_title);
			holder.integral = (TextView) convertView.findViewById(R.id.gift_list_item_integral);
			holder.content = (TextView) convertView.findViewById(R.id.gift_list_item_content);
			convertView.setTag(holder);
		} else {
			holder = (GiftListViewHolder) convertView.getTag();
			// A reused row's picture is cleared first so the previous gift's image does not show
			// while the new one loads.
			holder.image.setImageDrawable(null);
		}
		
		//title
		holder.title.setText(((Gift)mItems.get(position)).title);
		//integral
		holder.integral.setText(((Gift)mItems.get(position)).integralCount + "积分");
		//content
		holder.content.setText(((Gift)mItems.get(position)).content);
		//image
		String url = AppConfig.imageBaseUrl + ((Gift)mItems.get(position)).imageUrl;
		DebugLog.logVerbose(tag, "礼品列表，图片的url:" + url);
		// The URL is written to the image's tag before loading, so the view records which address
		// it was last bound to.
		holder.image.setTag(url);
		mImageLoader.displayImageWithProgress(url, holder.progress, holder.image);
		
		return convertView;
	}

}
