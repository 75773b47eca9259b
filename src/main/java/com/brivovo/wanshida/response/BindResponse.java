/*
 * Parses a bind-card reply. The base constructor reads code, message and dataState; this
 * constructor then parses the same text again into its own resultCode, resultMessage and
 * bindStatus, plus a BindInfo. Only codes 100 and 102 fill bindInfo, and any other code leaves it
 * at its defaults. The getters return these own fields, not the base ones.
 */
package com.brivovo.wanshida.response;

import com.brivovo.wanshida.model.BindInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑卡
 * 
 */
public final class BindResponse extends BaseResponse {

	private int resultCode;
	private String resultMessage;
	// 绑定的结果
	private int bindStatus = 0;
	private BindInfo bindInfo;


	/**
	 * resultCode and resultMessage repeat the base code and message but are parsed separately; a parse error
	 * leaves them 0 and null.
	 */
	public BindResponse(String json) {
		super(json);
		// Created before the try block, so it is non-null whenever construction completes, even
		// after a parse error.
		bindInfo = new BindInfo();

		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("code")) {
				resultCode = jsonObject.getInt("code");
			}
			if (!jsonObject.isNull("message")) {
				resultMessage = jsonObject.getString("message");
			}
			switch (resultCode) {
		
			case 100:
				if (!jsonObject.isNull("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					if (!data.isNull("change_count")) {// 更改次数
						bindInfo.changeCount = data.getInt("change_count");
					}
			
				}
				// fall through
			case 102:
				if (!jsonObject.isNull("data")) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					// With several records, each one writes into the same bindInfo. The last
					// record's non-null values win; an earlier value survives only where a later
					// record leaves that key null.
					for (int j = 0, n = jsonArray.length(); j < n; j++) {
						JSONObject record = jsonArray.getJSONObject(j);
						if (!record.isNull("id")) {// 绑定记录的id
							bindInfo.id = record.getString("id");
						}
						if (!record.isNull("uid")) {// 用户id
							bindInfo.uid = record.getString("uid");
						}
						if (!record.isNull("shopid")) {// 分店id
							bindInfo.shopId = record.getString("shopid");
						}
						if (!record.isNull("kst_account")) {// kst账号
							bindInfo.kstAccount = record.getString("kst_account");
						}

						if (!record.isNull("woo_account")) {// 会员卡帐号
							bindInfo.wooAccount = record
									.getString("woo_account");
						}

						if (!record.isNull("change_count")) {// 已修改次数
							bindInfo.changeCount = record.getInt("change_count");
						}
						if (!record.isNull("bind_status")) {// 绑定状况
							bindInfo.bindStatus = record.getString("bind_status");
							// bind_status is kept twice, as a string in bindInfo and as an int
							// here. optInt turns a numeric string such as "1" into 1 and gives 0
							// for a value that is not numeric.
							bindStatus = record.optInt("bind_status");
						}
					}
				}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	


	public final int getCode() {
		return resultCode;
	}

	public final String getMessage() {
		return resultMessage;
	}

	public final int getBindStatus() {
		return bindStatus;
	}

	public final BindInfo getBindInfo() {
		return bindInfo;
	}


}
