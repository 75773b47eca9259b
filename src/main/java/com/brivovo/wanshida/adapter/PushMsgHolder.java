/*
 * Holds the title, content and date views of one push message row, set as that row's tag by
 * PushMsgAdapter.
 */
package com.brivovo.wanshida.adapter;

import android.widget.TextView;

public final class PushMsgHolder {
	public TextView title;
	public TextView content;
	public TextView date;
	final PushMsgAdapter adapter;
	
	public PushMsgHolder(PushMsgAdapter adapter) {
		this.adapter = adapter;
	}
}
