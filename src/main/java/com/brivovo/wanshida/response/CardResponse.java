/*
 * Parses a member-card reply. After the base constructor, it reads message and code into its own
 * fields and copies the fields of the data object into a CardInfo. A null json skips all of this
 * and leaves cardInfo null; a parse error keeps whatever was set before it.
 */
package com.brivovo.wanshida.response;

import com.brivovo.wanshida.model.CardInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡信息
 */
public final class CardResponse extends BaseResponse {

	/**
	 * Starts as an empty string and 0, so a reply without message or code yields these defaults
	 * rather than null.
	 */
	private String resultMessage = "";// 描述信息
	private int resultCode = 0;// 返回码
	private CardInfo cardInfo;

	public CardResponse(String json) {
		super(json);
		if (json != null) {

			try {
				JSONObject jsonObject = new JSONObject(json);
				// Created only after the text parses as JSON, so unparseable input also leaves
				// getCardInfo returning null.
				cardInfo = new CardInfo();

				if (!jsonObject.isNull("message")) {// 描述信息
					resultMessage = jsonObject.getString("message");
				}
				if (!jsonObject.isNull("code")) {// 返回码
					resultCode = jsonObject.getInt("code");
				}

				if (!jsonObject.isNull("data")) {
					JSONObject mJsonObjAll = jsonObject.getJSONObject("data");

					if (!mJsonObjAll.isNull("cardPic")) {
						cardInfo.imageId = mJsonObjAll.getString("cardPic");
					}

					if (!mJsonObjAll.isNull("accumulatedIntegral")) {
						cardInfo.totalIntegral = mJsonObjAll
								.getInt("accumulatedIntegral");
					}

					if (!mJsonObjAll.isNull("cardIntegral")) {
						cardInfo.currentIntegral = mJsonObjAll.getInt("cardIntegral");
					}

					if (!mJsonObjAll.isNull("oldcardNumber")) {
						cardInfo.oldCardNumber = mJsonObjAll.getString("oldcardNumber");
					}
					if (!mJsonObjAll.isNull("cardNumber")) {
						cardInfo.cardNumber = mJsonObjAll.getString("cardNumber");
					}
					if (!mJsonObjAll.isNull("cardLevel")) {
						cardInfo.cardLevel = mJsonObjAll.getInt("cardLevel");
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public final CardInfo getCardInfo() {
		return cardInfo;
	}

	public final String getMessage() {
		return resultMessage;
	}

	public final int getCode() {
		return resultCode;
	}

}
