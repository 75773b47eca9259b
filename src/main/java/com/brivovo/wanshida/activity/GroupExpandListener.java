/*
 * Loops over the group count from the fragment's adapter and calls collapseGroup on every other
 * index of expandableList. For example, expanding group 2 of 4 collapses groups 0, 1 and 3.
 */
package com.brivovo.wanshida.activity;

import android.widget.ExpandableListView;

/**
 * 当一个商品一级分类展开时折叠其他一级分类，实现一次只展开一个分类列表的效果
 */
final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	
	final ProductFragment fragment;
	
	GroupExpandListener(ProductFragment host) {
		this.fragment = host;
	}
	
	@Override
	public final void onGroupExpand(int groupPosition) {
		for(int i = 0; i < fragment.adapter.getGroupCount(); ++i) {
			if(groupPosition != i) {
				fragment.expandableList.collapseGroup(i);
			}
		}
	}
};
