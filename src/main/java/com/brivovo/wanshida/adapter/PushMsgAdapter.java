/*
 * Lists PushMessage entries with title, content and date, showing at most the first ten. Padding,
 * margin and text sizes are scaled once per newly inflated row, after which the three text views
 * are cached in a PushMsgHolder. Each bind colours all three texts gray for a read message and
 * black for an unread one, based on isRead.
 */
package com.brivovo.wanshida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.model.PushMessage;
import com.brivovo.wanshida.database.DisplayUtil;

import java.util.List;

public final class PushMsgAdapter extends BaseAdapter {
	
	private Context context = null;
	private List items = null;
	
	public PushMsgAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		// Caps the row count at 10: 15 messages give 10 rows and 3 give 3, so entries past index 9
		// are never requested.
		return this.items.size()<=10 ? this.items.size() : 10;
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		PushMsgHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.menu_push_msg_listview_item, null);
			
			//整行
			RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.rl_menu_push_listview_item);
			// Bottom padding is scaled from 40 while the other sides use 15, leaving more space
			// below each message.
			int paddingLeftAndRight = DisplayUtil.scaleWidth(15);
			int paddingTop = DisplayUtil.scaleWidth(15);
			int paddingBottom = DisplayUtil.scaleWidth(40);
			rl.setPadding(paddingLeftAndRight, paddingTop, paddingLeftAndRight, paddingBottom);
			
			//标题
			TextView title = (TextView)convertView.findViewById(R.id.tv_menu_push_listview_item_title);
			DisplayUtil.setTextSizeScaled(title, 28);
			
			//日期
			TextView date = (TextView)convertView.findViewById(R.id.tv_menu_push_listview_itme_date);
			DisplayUtil.setTextSizeScaled(date, 18);
			
			//消息内容
			TextView content = (TextView)convertView.findViewById(R.id.tv_menu_push_listview_item_content);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)content.getLayoutParams();
			// Edits the content view's existing params to put a scaled gap of 15 above it.
			lp.topMargin = DisplayUtil.scaleWidth(15);
			DisplayUtil.setTextSizeScaled(content, 24);
			
			
			
			holder = new PushMsgHolder(this);
			holder.title = (TextView)convertView.findViewById(R.id.tv_menu_push_listview_item_title);
			holder.content = (TextView)convertView.findViewById(R.id.tv_menu_push_listview_item_content);
			holder.date = (TextView)convertView.findViewById(R.id.tv_menu_push_listview_itme_date);
			convertView.setTag(holder);
		}else {
			holder = (PushMsgHolder)convertView.getTag();
		}
		
		holder.title.setText(((PushMessage)this.items.get(position)).title);
		holder.content.setText(((PushMessage)this.items.get(position)).content);
		holder.date.setText(((PushMessage)this.items.get(position)).addTime);
		
		//判断颜色
		if(((PushMessage)this.items.get(position)).isRead == 1) {
			holder.title.setTextColor(this.context.getResources().getColor(R.color.gray_textcolor));
			holder.content.setTextColor(this.context.getResources().getColor(R.color.gray_textcolor));
			holder.date.setTextColor(this.context.getResources().getColor(R.color.gray_textcolor));
		}else if(((PushMessage)this.items.get(position)).isRead == 0) {
			holder.title.setTextColor(this.context.getResources().getColor(R.color.black));
			holder.content.setTextColor(this.context.getResources().getColor(R.color.black));
			holder.date.setTextColor(this.context.getResources().getColor(R.color.black));
		}
		
		return convertView;
	}

}
