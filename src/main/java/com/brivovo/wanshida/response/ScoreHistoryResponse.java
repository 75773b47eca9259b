/*
 * Parses a score-history reply without the base parsing. parseRecords reads code, and only when it
 * is 100 does it read the message and the data array, turning each element into a ScoreRecord. The
 * records go into summary.records with an empty ScoreRecord first, and summary.currentScore is
 * derived from the last record. Any exception is logged through DebugLog and stops parsing.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.IntegralDetailResult;
import com.brivovo.wanshida.model.ScoreRecord;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 积分明细
 */
public final class ScoreHistoryResponse {

	/**
	 * Stays null unless code is 100 and data is present, so callers must check it before use.
	 */
	public IntegralDetailResult summary;
	private ArrayList records;
	private String rawJson;
	private int code;
	private String message;

	public ScoreHistoryResponse(String json) {
		rawJson = json;
		records = new ArrayList();
		parseRecords();
	}

	private void parseRecords() {

		try {
			JSONObject rawObject = new JSONObject(rawJson);
			if (!rawObject.isNull("code")) {
				code = rawObject.getInt("code");
				// Any other code leaves both message and summary null.
				if (code == 100) {
					if (!rawObject.isNull("message")) {
						message = rawObject.getString("message");
					}
					if (!rawObject.isNull("data")) {

						summary = new IntegralDetailResult();

						if (!rawObject.isNull("data")) {
							JSONArray jsonArray = rawObject
									.getJSONArray("data");
							int length = jsonArray.length();
							for (int i = 0; i < length; i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								ScoreRecord recordObj = new ScoreRecord();
								if (!jsonObject.isNull("date")) {
									recordObj.date = jsonObject
											.getString("date");
								}
								if (!jsonObject.isNull("reason")) {// 积分兑换目的物
									recordObj.reason = jsonObject.getString("reason");
								}
								if (!jsonObject.isNull("score")) {// 积分值
									recordObj.score = jsonObject.getInt("score");
								}
								if (!jsonObject.isNull("allScore")) {// 总额
									recordObj.allScore = jsonObject
											.getInt("allScore");
								}
								if (i == length-1) {// 最后一条的总额加积分值是当前的积分
									// For example allScore 200 and score 30 give currentScore 230;
									// a missing value counts as 0.
									summary.currentScore = recordObj.allScore+ recordObj.score;
								}
								if (i == 0) {// 列表首位插入一条空记录
									// Data with three entries gives four records: the placeholder
									// at index 0, then the entries in order. An empty data array
									// adds none, so records stays empty.
									records.add(new ScoreRecord());
								}
								records.add(recordObj);
							}
						}
						// Assigns the list this instance holds, so records and summary.records
						// refer to one list.
						summary.records=records;
					}
				}

			}
		} catch (Exception e) {

			DebugLog.printMessage("exception==>" + e.getMessage());

		}

	}
}
