/*
 * Caches the image, progress bar and three text views of one gift-list row so GiftListAdapter can
 * rebind a recycled row without looking them up again.
 */
package com.brivovo.wanshida.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class GiftListViewHolder {
	final GiftListAdapter adapter;

	ImageView image;
	ProgressBar progress;
	TextView title;
	TextView integral;
	TextView content;

	GiftListViewHolder(GiftListAdapter adapter) {
		this.adapter = adapter;
	}
}
