/*
 * Shows messages and merchant replies for LeaveMessageActivity, one Suggestion per row, in the
 * reverse of the order they were passed in. Each row has the message text, a reply line shown only
 * when a reply exists, and a date line whose source depends on whether there is a reply.
 */
package com.brivovo.wanshida.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.activity.LeaveMessageActivity;
import com.brivovo.wanshida.model.Suggestion;

import java.util.ArrayList;
import java.util.Collections;

public final class LeaveMessageAdapter extends BaseAdapter {

	private LeaveMessageActivity activity;
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Overwritten by every getView call and used only within that call.
	 */
	private LeaveMessageViewHolder holder;

	public LeaveMessageAdapter(LeaveMessageActivity activity,
			ArrayList items) {
		this.activity = activity;
		// ArrayList.clone makes a shallow copy, so reversing it leaves the caller's list in its
		// order; later changes to the caller's list do not reach this adapter.
		this.items = (ArrayList) items.clone();//倒序排列
		Collections.reverse(this.items);
		inflater = LayoutInflater.from(this.activity);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		if (null == convertView) {
			convertView = inflater.inflate(
					R.layout.leave_msg_list_item, null);
			holder = new LeaveMessageViewHolder(
					LeaveMessageAdapter.this);
			holder.mineText = (TextView) convertView
					.findViewById(R.id.leave_msg_mine_tv);
			holder.shopReplyText = (TextView) convertView
					.findViewById(R.id.leave_msg_shop_tv);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.leave_msg_date_tv);
			convertView.setTag(holder);
		} else {
			holder = (LeaveMessageViewHolder) convertView.getTag();
		}

		//我的留言
		if (null != ((Suggestion) items.get(position)).mineText) {
			holder.mineText.setText(((Suggestion) items.get(position)).mineText);
		} else {
			// A null message clears the text so a recycled row does not keep an earlier message.
			holder.mineText.setText("");
		}
		
		//商家回复
		if (null != ((Suggestion) items.get(position)).shopReply && !"".equals(((Suggestion) items.get(position)).shopReply)) {
			// A reply counts only when non-null and non-empty; the date line then shows replyDate,
			// hidden when that is null or empty.
			holder.shopReplyText.setVisibility(View.VISIBLE);
			holder.shopReplyText.setText("商家回复:"+((Suggestion) items.get(position)).shopReply);
		
			//时间
			if (((Suggestion) items.get(position)).replyDate != null && !"".equals(((Suggestion) items.get(position)).replyDate)) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(((Suggestion) items.get(position)).replyDate);
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
		} else {
			holder.shopReplyText.setVisibility(View.GONE);
			//时间
			if (((Suggestion) items.get(position)).time != null) {
				// Without a reply the date line falls back to the message's own time; only null
				// hides it, so an empty time leaves a visible blank line.
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(((Suggestion) items.get(position)).time);
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
