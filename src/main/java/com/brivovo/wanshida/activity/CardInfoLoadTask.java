/*
 * Loads membership card details in the background for MenuMembershipCardActivity. Offline, it
 * copies the privilege, level name and picture path of the locally stored card for the activity's
 * cardLevel into cardInfo. Online, it stores params[0] as the user's extra info and saves the
 * current cardInfo as a card row. onPreExecute resets defaultCardInfo, and onPostExecute either
 * shows the content or sets a fallback background, then dismisses the loading dialog.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;
import android.view.View;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.CardInfo;

final class CardInfoLoadTask extends AsyncTask {
	final MenuMembershipCardActivity cardActivity;

	CardInfoLoadTask(MenuMembershipCardActivity cardActivity) {
		this.cardActivity = cardActivity;
	}

	private Boolean inetCardInfo(String params[]) {
		boolean success = false;
		String uid = params[0];
		if (!cardActivity.isOnline) {
			// Offline with a null or empty id, nothing is loaded and the task reports failure.
			if (uid == null || "".equals(uid)) {
				return false;
			} else {
				// 从本地数据库读默认会员卡信息
				cardActivity.defaultCardInfo = cardActivity.cardDao.loadMembershipCard(String.valueOf(cardActivity.cardLevel));
				cardActivity.cardInfo.cardPrivilege = cardActivity.defaultCardInfo.cardPrivilege;
				cardActivity.cardInfo.levelName = cardActivity.defaultCardInfo.levelName;
				cardActivity.cardInfo.picSdcardPath = cardActivity.defaultCardInfo.picSdcardPath;
				success = true;
			}
		} else {
			// 更新用户额外信息
			String userInfo = params[0];
			// Online, params[0] is written as extra info under the logged-in user's id, so
			// AppUtils.userInfo must be set at this point.
			cardActivity.cardDao.saveUserExtraInfo(AppUtils.userInfo.userId, 0, userInfo);
			// 更新用户会员卡信息
			DatabaseHelper helper = cardActivity.cardDao;
			helper.saveMembershipCard(cardActivity.cardInfo.cardLevel, cardActivity.cardInfo.levelName,
					cardActivity.cardInfo.imageId, cardActivity.cardInfo.picImgDate, cardActivity.cardInfo.cardPrivilege);
			success = true;
		}
		return success;
	}

	protected final Object doInBackground(Object params[]) {
		return inetCardInfo((String[]) params);
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object obj) {
		Boolean success = (Boolean) obj;
		super.onPostExecute(success);

		if (success) {
			// The content is shown here, on the UI thread.
			cardActivity.contentLayout.setVisibility(View.VISIBLE);
			cardActivity.populateCardData();
		} else {
			// Online failure would pick no_data and offline failure no_net. Given the branches
			// above, failure only happens offline with an empty id, so no_net is the one shown.
			cardActivity.contentLayout
					.setBackgroundResource(cardActivity.isOnline ? R.drawable.no_data
							: R.drawable.no_net);
		}
		AppUtils.dismissLoadingDialog();
	}

	protected final void onPreExecute() {
		cardActivity.defaultCardInfo = new CardInfo();
		super.onPreExecute();
	}
}
