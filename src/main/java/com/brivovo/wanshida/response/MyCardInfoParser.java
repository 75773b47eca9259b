/*
 * Parses the user's membership card response into a CardInfo holding level, current and total
 * points, card numbers, picture, level name and privilege text, and also reads the top-level
 * message. The constructor passes the string to BaseResponse and builds the card only when data is
 * present. On any JSONException it logs through DebugLog and discards the card. getCard returns
 * the result, which callers must treat as possibly null.
 */
package com.brivovo.wanshida.response;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.CardInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的会员卡解析类
 */

public class MyCardInfoParser extends BaseResponse {

    private static final String TAG = MyCardInfoParser.class.getSimpleName();

    private static final String KEY_DATA = "data";
    private static final String KEY_IMAGE_URL = "img";
    private static final String KEY_IMAGE_DATE = "imgDate";

    /**
     * Filled from the root message key, but this class has no getter for it.
     */
    private String message = "";
    private String cardLevelText = "";
    /**
     * Stays null when data is absent or null, and is reset to null on a parse error, so a null
     * from getCard covers both cases.
     */
    private CardInfo card = null;

    public MyCardInfoParser(String result) {
        super(result);

        try {
            JSONObject root = new JSONObject(result);
            if (!root.isNull(KEY_DATA)) {
                JSONObject obj = root.getJSONObject(KEY_DATA);
                card = new CardInfo();

                if (!obj.isNull("cardLevel")) {
                    // cardLevelText keeps its "" default when cardLevel is missing or null, and
                    // the check below treats that as no level.
                    cardLevelText = obj.getString("cardLevel");
                }

                // An empty cardLevel string means no level, and card.cardLevel keeps its default.
                // Otherwise getInt is used, so a non-numeric level such as "gold" throws, skips
                // every field after it, including message, and drops the card.
                if (cardLevelText == null || "".equals(cardLevelText)) {
                    // 没有等级
                } else {
                    card.cardLevel = obj.getInt("cardLevel");
                }

                if (!obj.isNull("cardIntegral")) {
                    card.currentIntegral = obj.getInt("cardIntegral");
                }

                if (!obj.isNull("accumulatedIntegral")) {
                    card.totalIntegral = obj.getInt("accumulatedIntegral");
                }

                if (!obj.isNull("cardNumber")) {
                    card.cardNumber = obj.getString("cardNumber");
                }

                if (!obj.isNull("oldcardNumber")) {
                    card.oldCardNumber = obj.getString("oldcardNumber");
                }

                if (!obj.isNull("cardPic")) {
                    JSONObject imgObj = obj.getJSONObject("cardPic");
                    if (!imgObj.isNull(KEY_IMAGE_URL)) {
                        // The picture's img string goes into imageId, and its imgDate is read as a
                        // long into picImgDate.
                        card.imageId = imgObj.getString(KEY_IMAGE_URL);
                    }

                    if (!imgObj.isNull(KEY_IMAGE_DATE)) {
                        card.picImgDate = imgObj.getLong(KEY_IMAGE_DATE);
                    }
                }

                if (!obj.isNull("cardName")) {
                    card.levelName = obj.getString("cardName");
                }

                if (!obj.isNull("cardInfo")) {
                    card.cardPrivilege = obj.getString("cardInfo");
                }

            }

            // Read after the data block and also when data is absent, so a response that carries
            // only a message still sets it.
            if (!root.isNull("message")) {
                message = root.getString("message");
            }

        } catch (JSONException e) {
            DebugLog.logError(TAG, "MyCardInfoParser 解析异常");
            e.printStackTrace();
            // Dropping the card means a failed parse never hands out a half-filled CardInfo;
            // message stays "" if the failure came before it was read.
            card = null;
        }
    }

    public final CardInfo getCard() {
        return card;
    }

}
