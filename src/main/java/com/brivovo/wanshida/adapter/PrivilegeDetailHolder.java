/*
 * Caches the image, progress bar and four text views of one promotion row; PrivilegeDetailAdapter
 * stores it as the row's tag.
 */
package com.brivovo.wanshida.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class PrivilegeDetailHolder {
    ImageView image;
    TextView title;
    TextView price;
    TextView detail;
    TextView number;
    ProgressBar progress;
    final PrivilegeDetailAdapter adapter;

    PrivilegeDetailHolder(PrivilegeDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
