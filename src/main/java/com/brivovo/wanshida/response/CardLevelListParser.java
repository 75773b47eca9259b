/*
 * Turns a JSON response whose data array lists card levels into a list of CardItem objects. The
 * constructor hands the raw string to BaseResponse first and then parses it again itself. Each
 * array element becomes one CardItem, with its level, title, image URL, image date and content
 * copied only when the key is present and non-null. The list belongs to the parser and is read
 * through getLevels.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;

import com.brivovo.wanshida.model.CardItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员卡等级列表解析类
 */

public class CardLevelListParser extends BaseResponse {

    private static final String TAG = CardLevelListParser.class.getSimpleName();

    private static final String KEY_DATA = "data";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_TITLE = "title";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_IMAGE_URL = "img";
    private static final String KEY_IMAGE_DATE = "imgDate";
    private static final String KEY_CONTENT = "content";

    /**
     * Created empty in the constructor before parsing starts, so getLevels never returns null,
     * even when data is missing or parsing fails.
     */
    private ArrayList levels = null;

    public CardLevelListParser(String result) {
        super(result);
        levels = new ArrayList();

        try {
            JSONObject obj = new JSONObject(result);
            // A missing or JSON-null data key leaves the list empty instead of throwing.
            if (!obj.isNull(KEY_DATA)) {
                JSONArray data = obj.getJSONArray(KEY_DATA);
                JSONObject tmp = null;
                CardItem item = null;
                int len = data.length();
                for (int i = 0; i < len; i++) {
                    tmp = data.getJSONObject(i);
                    item = new CardItem();
                    if (!tmp.isNull(KEY_LEVEL)) {
                        item.cardLevel = tmp.getString(KEY_LEVEL);
                    }

                    if (!tmp.isNull(KEY_TITLE)) {
                        item.title = tmp.getString(KEY_TITLE);
                    }

                    // Every element of the image array overwrites imgUrl and imgDate, so the last
                    // element carrying each key wins.
                    if (!tmp.isNull(KEY_IMAGE)) {
                        JSONArray imgArray = tmp.getJSONArray(KEY_IMAGE);
                        JSONObject imgObj = null;

                        int imgLen = imgArray.length();
                        for (int j = 0; j < imgLen; j++) {
                            imgObj = imgArray.getJSONObject(j);
                            if (!imgObj.isNull(KEY_IMAGE_URL)) {
                                item.imgUrl = imgObj.getString(KEY_IMAGE_URL);
                            }

                            if (!imgObj.isNull(KEY_IMAGE_DATE)) {
                                item.imgDate = imgObj.getLong(KEY_IMAGE_DATE);
                            }
                        }
                    }

                    if (!tmp.isNull(KEY_CONTENT)) {
                        item.content = tmp.getString(KEY_CONTENT);
                    }

                    // Added even when every key was missing, so an element {} still yields a
                    // CardItem that has only default fields.
                    levels.add(item);
                }
            }
        } catch (JSONException e) {
            // Any JSONException, such as a data element that is not an object, stops the loop.
            // Items parsed before it stay in the list, so the caller may get a partial list.
            e.printStackTrace();
        }
    }

    public final ArrayList getLevels() {
        return levels;
    }

}
