package com.brivovo.wanshida.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the two images and two texts of one row for a PrivilegeListAdapter.
 */
final class DualImageTextHolder {
	
	ImageView leftImage;	
    ImageView rightImage;		
    TextView firstText;		
    TextView secondText;
    final PrivilegeListAdapter adapter;

    DualImageTextHolder(PrivilegeListAdapter adapter) {
        this.adapter = adapter;
    }
}
