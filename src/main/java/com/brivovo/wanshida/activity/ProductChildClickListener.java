/*
 * Opens ProductListPoolActivity for a tapped subcategory, passing the group code as class1_id and
 * the child code as class2_id, both as strings.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

final class ProductChildClickListener implements ExpandableListView.OnChildClickListener {
	final ProductFragment fragment;

	ProductChildClickListener(ProductFragment productfragment) {
		fragment = productfragment;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent,
			View view, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(fragment.activity,
				ProductListPoolActivity.class);
		intent.putExtra("title", fragment.adapter.getGroupTitle(groupPosition));
		intent.putExtra("class1_id", (new StringBuilder()).append(
				fragment.adapter.getGroupCode(groupPosition)).toString());
		intent.putExtra("class2_id", (new StringBuilder()).append(
				fragment.adapter.getChildCode(groupPosition, childPosition)).toString());
		// This second title extra replaces the group title put above, so the list screen receives
		// the child name.
		intent.putExtra("title", fragment.adapter.getChildName(groupPosition, childPosition));
		fragment.startActivityForResult(intent, 1);
		// Returning false leaves the click unconsumed.
		return false;
	}
}
