/*
 * Runnable that passes a captured list to fragment.giftStore.updateList when run, so the update
 * happens on whatever thread executes it.
 */
package com.brivovo.wanshida.activity;

import java.util.List;

final class GiftListUpdater implements Runnable {
	final GiftFragment fragment;
	private final List	collection;

	GiftListUpdater(
			final GiftFragment fragment, final List collection) {
		this.fragment = fragment;
		this.collection = collection;
	}

	@Override
	public void run() {
		fragment.giftStore.updateList(collection);
	}
}
