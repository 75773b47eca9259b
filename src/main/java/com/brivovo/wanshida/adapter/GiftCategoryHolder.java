/*
 * Caches the name text and sub-category grid of one gift category row, stored as the row's tag.
 */
package com.brivovo.wanshida.adapter;

import android.widget.TextView;

import com.brivovo.wanshida.tools.NoScrollGridView;

final class GiftCategoryHolder {
    TextView name;
    NoScrollGridView grid;
    final GiftCategoryAdapter adapter;

    GiftCategoryHolder(GiftCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
