/*
 * Caches the image and three text views of one collection row so CollectAdapter can rebind
 * recycled rows without lookups.
 */
package com.brivovo.wanshida.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CollectItemViewHolder {
    final CollectAdapter adapter;
    
    ImageView image;
    TextView title;
    TextView price;
    TextView detail;
    
    CollectItemViewHolder(CollectAdapter adapter) {
	this.adapter = adapter;
    }
}
