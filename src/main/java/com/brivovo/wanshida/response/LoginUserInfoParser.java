/*
 * Parses a login or profile response and copies the data object's fields into the shared
 * AppUtils.userInfo object instead of returning a result. It does not extend BaseResponse. The
 * constructor stores json and parses it at once, so building an instance is the whole call, and
 * other code reads the updated values from AppUtils.userInfo.
 */
package com.brivovo.wanshida.response;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 用户信息帮助类
 */
public final class LoginUserInfoParser {
	private String json;

	public LoginUserInfoParser(String json) {
		this.json = json;

		parseUserInfo();
	}

	/**
	 * Writes straight into the shared AppUtils.userInfo instead of a new object, so fields
	 * absent or null in this response keep whatever value they held before.
	 */
	private void parseUserInfo() {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(json);
			// If AppUtils.userInfo is null, the first field assignment below throws
			// NullPointerException, which the JSONException handler does not catch.
			UserInfo obj = AppUtils.userInfo;
			if (!jsonObj.isNull("data")) {
				jsonObj = jsonObj.getJSONObject("data");
				if (!jsonObj.isNull("uid"))
					obj.userId = jsonObj.getString("uid");

				if (!jsonObj.isNull("integralCount"))
					obj.integral = jsonObj.getInt("integralCount");

				if (!jsonObj.isNull("userphone"))
					obj.phone = jsonObj.getString("userphone");

				if (!jsonObj.isNull("isbindingwoo")) {
					// Any value other than 1, such as 0 or 2, marks the account as unbound. The
					// woo fields are read only when the value is 1; otherwise they keep their
					// previous values.
					int isbindingwoo = jsonObj.getInt("isbindingwoo");
					if (isbindingwoo == 1) { // 绑定
						obj.bindWoo = true;

						if (!jsonObj.isNull("wooname"))
							obj.wooUsername = jsonObj.getString("wooname");
						if (!jsonObj.isNull("woopassword"))
							obj.wooPassword = jsonObj.getString("woopassword");
						if (!jsonObj.isNull("woonumber"))
							obj.wooIntegral = jsonObj.getInt("woonumber");
					} else { // 未绑定
						obj.bindWoo = false;
					}
				}

				if (!jsonObj.isNull("nickname"))
					obj.nickname = jsonObj.getString("nickname");
				if (!jsonObj.isNull("sex"))
					obj.sex = jsonObj.getString("sex");

				if (!jsonObj.isNull("birthday"))
					obj.birthday = jsonObj.getString("birthday");
				if (!jsonObj.isNull("profession"))
					obj.profession = jsonObj.getString("profession");
				if (!jsonObj.isNull("marriage"))
					obj.marriage = jsonObj.getString("marriage");
				if (!jsonObj.isNull("education"))
					obj.education = jsonObj.getString("education");

				if (!jsonObj.isNull("city"))
					obj.city = jsonObj.getString("city");

				if (!jsonObj.isNull("hobby")) {
					JSONArray hobbies = jsonObj.getJSONArray("hobby");
					StringBuffer sb = new StringBuffer();
					// str holds the separator: it is empty before the first hobby and "," after
					// it, so ["a","b","c"] becomes "a,b,c" and an empty array gives "".
					String str = "";
					for (int i = 0; i < hobbies.length(); i++) {
						sb.append(str);
						sb.append(hobbies.getString(i));

						if (str.length() == 0)
							str = ",";
					}

					obj.hobby = sb.toString();
				}

				if (!jsonObj.isNull("signature"))
					obj.signature = jsonObj.getString("signature");
				
			}
		} catch (JSONException e) {
			// A JSONException stops parsing partway. Fields assigned before it keep their new
			// values, and later fields keep their old ones.
			e.printStackTrace();
		}
	}
}
