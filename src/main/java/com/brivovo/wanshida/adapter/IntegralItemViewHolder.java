/*
 * Caches the marker image and the time, reason and score views of one non-header
 * IntegralDetailAdapter row.
 */
package com.brivovo.wanshida.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IntegralItemViewHolder {
	final IntegralDetailAdapter adapter;

	ImageView image;
	TextView use;
	TextView detail;
	TextView time;

	IntegralItemViewHolder(IntegralDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
