/*
 * Caches the title, content and date text views of one MerchantInfoAdapter row so recycled rows
 * skip lookups.
 */
package com.brivovo.wanshida.adapter;

import android.widget.TextView;

final class MerchantInfoViewHolder {
	final MerchantInfoAdapter adapter;
	
	TextView title;
	TextView content;
	TextView date;
	
	MerchantInfoViewHolder(MerchantInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
