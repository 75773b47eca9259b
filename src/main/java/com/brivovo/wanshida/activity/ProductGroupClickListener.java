/*
 * Handles taps on product categories. A category without subcategories opens
 * ProductListPoolActivity directly with class2_id "-1"; one with children is left to expand.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

final class ProductGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ProductFragment fragment;

	ProductGroupClickListener(ProductFragment productfragment) {
		fragment = productfragment;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent,
			View view, int groupPosition, long id) {
		if (fragment.adapter.getChildTotal(groupPosition) == 0) {
			Intent intent = new Intent(fragment.activity,
					ProductListPoolActivity.class);
			intent.putExtra("title", fragment.adapter.getGroupTitle(groupPosition));
			intent.putExtra("class1_id", (new StringBuilder()).append(
					fragment.adapter.getGroupCode(groupPosition)).toString());
			intent.putExtra("class2_id", "-1");
			intent.putExtra("title", fragment.adapter.getGroupTitle(groupPosition));
			fragment.startActivity(intent);
		}
		// Returning false lets the list apply its default group handling.
		return false;
	}
}
