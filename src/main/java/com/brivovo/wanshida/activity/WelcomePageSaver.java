package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.WelcomePage;

import java.util.List;

/**
 * Keeps the start picture and the welcome pages of request 34 on the phone, usually on another
 * thread; each picture is stored under its page's title.
 */
final class WelcomePageSaver implements Runnable {
	private final DatabaseHelper helper;
	private final List pages;

	WelcomePageSaver(DatabaseHelper helper, List pages) {
		this.helper = helper;
		this.pages = pages;
	}

	@Override
	public void run() {
		// Pages are saved one at a time in list order. The list is read throughout, so it must not
		// change on another thread meanwhile.
		for (int i = 0; i < pages.size(); i++) {
			WelcomePage page = (WelcomePage) pages.get(i);
			helper.saveWelcomePage(page.id, page.isNew, page.title, page.imgDate, page.imageUrl);
		}
	}
}
