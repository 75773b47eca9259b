/*
 * Passed to requireLogin by MenuFragmentClickListener. When executed, it stores a new intent in
 * the fragment's intent field and opens MenuBookDinnerActivity.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;

import com.brivovo.wanshida.custom.SimpleCallback;

final class BookDinnerCallback implements SimpleCallback {
	final MenuFragmentClickListener clickListener;

	BookDinnerCallback(MenuFragmentClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void execute() {
		clickListener.fragment.intent = new Intent(clickListener.fragment.baseActivity, MenuBookDinnerActivity.class);
		clickListener.fragment.startActivity(clickListener.fragment.intent);
	}
}
