/*
 * Caches the title and arrow views of one group row; ExpandableCategoryAdapter.getGroupView stores
 * it as the row's tag.
 */
package com.brivovo.wanshida.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ExpandableGroupHolder {
    ImageView arrow;
    TextView title;
    final ExpandableCategoryAdapter adapter;

    ExpandableGroupHolder(ExpandableCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
