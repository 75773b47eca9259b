/*
 * Caches the message, reply and date text views of one LeaveMessageAdapter row for reuse when the
 * row is recycled.
 */
package com.brivovo.wanshida.adapter;

import android.widget.TextView;

final class LeaveMessageViewHolder {
	
	final LeaveMessageAdapter adapter;

	TextView mineText;
	
	TextView shopReplyText;
	
	TextView dateText;
	
	LeaveMessageViewHolder(LeaveMessageAdapter adapter) {
		this.adapter = adapter;
	}
	
}
