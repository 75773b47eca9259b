/*
 * Asks the server to update the logged-in user's membership card, with the user id as params[0].
 * The background step fetches the cardUp URL and keeps the parsed CardResponse and its code on
 * MenuMembershipCardActivity. On a non-empty response, it replaces cardInfo and saves a summary
 * string as the user's extra info. onPostExecute dismisses the loading dialog, toasts any message,
 * re-enables the update button and redraws the card only for code 100.
 */
package com.brivovo.wanshida.activity;

import android.os.AsyncTask;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.response.CardResponse;
import com.brivovo.wanshida.service.UrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class MembershipCardUpdateTask extends AsyncTask {
	final MenuMembershipCardActivity cardActivity;

	public MembershipCardUpdateTask(MenuMembershipCardActivity cardActivity) {
		this.cardActivity = cardActivity;
	}

	private String updateCard(String params[]) {
		String msg = "";
		String userId = params[0];
		try {
			String url = UrlBuilder.buildUrl("cardUp", "uid", userId);
			url = url.trim();
			String content = AppUtils.fetchJson(url);
			cardActivity.pageHelper = new CardResponse(content);
			// The code is stored before the content check, so pendingCount comes from the parser
			// even for an empty response.
			cardActivity.pendingCount = cardActivity.pageHelper.getCode();
			DebugLog.logVerbose(cardActivity.tag, (new StringBuilder(String
					.valueOf(cardActivity.tag))).append("send updateCard  info ").append(
					content).toString());
			if (content != null && content.length() > 0) {
				msg = cardActivity.pageHelper.getMessage();
				cardActivity.cardInfo = cardActivity.pageHelper.getCardInfo();
				// Builds a key=value summary, for example
				// intergral=50,totalintergral=300,cardLevel=2,cardNumber=8801.
				String userInfo = (new StringBuilder("intergral="))
						.append(cardActivity.cardInfo.currentIntegral).append(",totalintergral=")
						.append(cardActivity.cardInfo.totalIntegral).append(",cardLevel=")
						.append(cardActivity.cardInfo.cardLevel).append(",cardNumber=")
						.append(cardActivity.cardInfo.cardNumber).toString();
				// ",oldcardNumber=" and the old number are appended only when that number is
				// non-null and non-empty.
				if (cardActivity.cardInfo.oldCardNumber != null && !"".equals(cardActivity.cardInfo.oldCardNumber)) {
					userInfo = (new StringBuilder(String.valueOf(userInfo)))
							.append(",oldcardNumber=")
							.append(cardActivity.cardInfo.oldCardNumber).toString();
				}
				cardActivity.cardDao.saveUserExtraInfo(AppUtils.userInfo.userId,
						0, userInfo);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			cardActivity.pendingCount = 0;
			msg = cardActivity.getString(R.string.no_network);
		} catch (IOException e) {
			e.printStackTrace();
			cardActivity.pendingCount = 0;
			msg = cardActivity.getString(R.string.no_network);
		}
		// On network errors the code of an earlier run is dropped and the no-network text is shown.
		return msg;
	}

	protected final Object doInBackground(Object params[]) {
		return updateCard((String[]) params);
	}

	protected final void onPostExecute(Object obj) {
		String message = (String) obj;
		super.onPostExecute(message);
		AppUtils.dismissLoadingDialog();
		if (message != null && !"".equals(message)) {
			AppUtils.showLongToast(message, cardActivity.activity);
		}

		// Re-enabled after ApplyUpdateClickListener disabled it, whatever the outcome, so the user
		// can retry.
		cardActivity.applyUpdateButton.setClickable(true);
		// Only code 100 redraws the card, using the cardInfo set in the background step.
		if (cardActivity.pendingCount == 100) {
			cardActivity.populateCardData();
		}
	}

	protected final void onPreExecute() {
		AppUtils.showLoading(cardActivity.activity);
		super.onPreExecute();
	}
}
