package com.brivovo.wanshida.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the two images and two texts of one row for a PrivilegeListAdapter.
 */
final class PrivilegeListHolder {
	
	ImageView image;	
    ImageView statusImage;		
    TextView description;		
    TextView date;
    /**
     * The owning adapter. The four view fields stay null until the row is bound.
     */
    final PrivilegeListAdapter adapter;

    PrivilegeListHolder(PrivilegeListAdapter adapter) {
        this.adapter = adapter;
    }
}
