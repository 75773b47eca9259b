/*
 * Saves each entry of MenuMembershipCardSortActivity's cards list that has a non-empty cardLevel
 * into the local card table in the background. Back on the UI thread, it logs the list size, calls
 * populateCardData and dismisses the loading dialog. onPreExecute creates the activity's pointDao
 * storage before the background step starts.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.database.SdCardStorage;
import com.brivovo.wanshida.model.CardItem;

final class CardPageLoadTask extends AsyncTask {
	final MenuMembershipCardSortActivity sortActivity;

	CardPageLoadTask(MenuMembershipCardSortActivity sortActivity) {
		this.sortActivity = sortActivity;
	}

	private Boolean cardPageLoad(Object params[]) {
		// With a null or empty list nothing is saved; the result is null on both paths.
		if (sortActivity.cards != null && sortActivity.cards.size() > 0) {
			int size = sortActivity.cards.size();
			for (int index = 0; index < size; index++) {
				String cardLevel = ((CardItem) sortActivity.cards.get(index)).cardLevel;
				// Entries with a null or empty level are skipped. A level string such as "2" is
				// parsed and saved as card level 2, together with the title, image URL, image date
				// and content.
				if (cardLevel != null && !"".equals(cardLevel)) {
					DatabaseHelper helper = sortActivity.cardDao;
					helper.saveMembershipCard(
							(Integer.valueOf(((CardItem) sortActivity.cards.get(index)).cardLevel))
									.intValue(), ((CardItem) sortActivity.cards.get(index)).title,
							((CardItem) sortActivity.cards.get(index)).imgUrl,
							((CardItem) sortActivity.cards.get(index)).imgDate,
							((CardItem) sortActivity.cards.get(index)).content);
				}
			}
			return null;
		} else {
			return null;
		}
	}

	protected final Object doInBackground(Object params[]) {
		return cardPageLoad(params);
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object obj) {
		Boolean success = (Boolean) obj;
		super.onPostExecute(success);
		// Reads cards.size(), so the list must be non-null by the time the task finishes.
		DebugLog
				.printMessage((new StringBuilder("\u4f1a\u5458\u5361\u5206\u7c7b:")).append(
						sortActivity.cards.size()).toString());
		sortActivity.populateCardData();
		AppUtils.dismissLoadingDialog();
	}

	protected final void onPreExecute() {
		sortActivity.pointDao = new SdCardStorage(sortActivity.activity);
		super.onPreExecute();
	}
}
