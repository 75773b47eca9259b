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
		
			// Code 100 reads data as an object, then falls into 102, which reads the same data as
			// an array; if data is an object, that array read throws and the catch ends parsing.
			case 100:
				if (!jsonObject.isNull("data")) {
					JSONObject mJsonObject3 = jsonObject.getJSONObject("data");
					if (!mJsonObject3.isNull("change_count")) {// 更改次数
						bindInfo.changeCount = mJsonObject3.getInt("change_count");
					}
			
				}
				// fall through
			case 102:
				if (!jsonObject.isNull("data")) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					// All records write into the one bindInfo, so with several records the fields
					// hold the last non-null values.
					for (int j = 0, n = jsonArray.length(); j < n; j++) {
						JSONObject mJsonObject2 = jsonArray.getJSONObject(j);
						if (!mJsonObject2.isNull("id")) {// 绑定记录的id
							bindInfo.id = mJsonObject2.getString("id");
						}
						if (!mJsonObject2.isNull("uid")) {// 用户id
							bindInfo.uid = mJsonObject2.getString("uid");
						}
						if (!mJsonObject2.isNull("shopid")) {// 分店id
							bindInfo.shopId = mJsonObject2.getString("shopid");
						}
						if (!mJsonObject2.isNull("kst_account")) {// kst账号
							bindInfo.kstAccount = mJsonObject2.getString("kst_account");
						}

						if (!mJsonObject2.isNull("woo_account")) {// 会员卡帐号
							bindInfo.wooAccount = mJsonObject2
									.getString("woo_account");
						}

						if (!mJsonObject2.isNull("change_count")) {// 已修改次数
							bindInfo.changeCount = mJsonObject2.getInt("change_count");
						}
						if (!mJsonObject2.isNull("bind_status")) {// 绑定状况
							bindInfo.bindStatus = mJsonObject2.getString("bind_status");
							bindStatus = mJsonObject2.optInt("bind_status");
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
