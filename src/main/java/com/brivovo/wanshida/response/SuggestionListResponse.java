/*
 * Parses a feedback-list reply. After the base constructor, each element of the data array becomes
 * a Suggestion holding the question and its date and the reply and its date, with the JSON keys
 * kept in final fields.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;

import com.brivovo.wanshida.model.Suggestion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SuggestionListResponse extends BaseResponse {

	
	private final String dataKey = "data";
	private final String suggestionIdKey = "suggestionID";
	private final String questionKey = "question";
	private final String questionDateKey = "questionDate";
	private final String answerKey = "answer";
	private final String answerDateKey = "answerDate";
	private ArrayList suggestions;

	public SuggestionListResponse(String json) {
		super(json);
		suggestions = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull(dataKey)) {
				JSONArray array = jsonObject.getJSONArray(dataKey);
				int length = array.length();
				for (int i = 0; i < length; i++) {
					JSONObject jo = array.getJSONObject(i);
					Suggestion suggestion = new Suggestion();
					if (!jo.isNull(suggestionIdKey)) {
						suggestion.id = jo.getString(suggestionIdKey);
					}
					if (!jo.isNull(questionKey)) {
						suggestion.mineText = jo.getString(questionKey);
					}
					if (!jo.isNull(questionDateKey)) {
						suggestion.time = jo.getString(questionDateKey);
					}
					if (!jo.isNull(answerKey)) {
						suggestion.shopReply = jo.getString(answerKey);
					}
					if (!jo.isNull(answerDateKey)) {
						suggestion.replyDate = jo.getString(answerDateKey);
					}
					suggestions.add(suggestion);
				}
			} else {
				// A missing or JSON null data replaces the empty list with null, so getSuggestions
				// returns null here but an empty list for an empty array; callers must handle
				// both.
				suggestions = null;
			}
		} catch (JSONException e) {
			// On a JSONException the list keeps the suggestions read before the error.
			e.printStackTrace();
		}
	}

	public final ArrayList getSuggestions() {
		return suggestions;
	}

}
