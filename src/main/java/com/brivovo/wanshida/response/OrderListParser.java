/*
 * Parses an order history response into OrderItem objects, one per element of data, with every
 * field stored as a string. The constructor stores json, creates the empty orders list and then
 * runs parseOrders; getOrders returns that list.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.wanshida.model.OrderItem;

public final class OrderListParser extends BaseResponse {
	private String json;
	private List orders;

	public OrderListParser(String json) {
		super(json);
		
		this.json = json;

		orders = new ArrayList();
		
		parseOrders();
	}

	private void parseOrders() {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(json);
			
			if(!jsonObj.isNull("data")) {
				JSONArray dataArray = jsonObj.getJSONArray("data");
				
				OrderItem obj = new OrderItem();
				for (int i=0; i<dataArray.length(); i++) {
					jsonObj = dataArray.getJSONObject(i);
					obj = new OrderItem();
					
					if (!jsonObj.isNull("state"))
						obj.state = String.valueOf(jsonObj.getInt("state"));
					if (!jsonObj.isNull("orderFormID"))
						obj.orderFormId = jsonObj.getString("orderFormID");
					if (!jsonObj.isNull("orderDate"))
						obj.orderDate = jsonObj.getString("orderDate");
					if (!jsonObj.isNull("name"))
						obj.name = jsonObj.getString("name");
					if (!jsonObj.isNull("phone"))
						obj.phone = jsonObj.getString("phone");
					if (!jsonObj.isNull("personNumber"))
						obj.personCount = String.valueOf(jsonObj.getInt("personNumber"));
					if (!jsonObj.isNull("integralNumber"))
						obj.integralCount = jsonObj.getString("integralNumber");
					if (!jsonObj.isNull("exchangeCode"))
						obj.exchangeCode = jsonObj.getString("exchangeCode");
					if (!jsonObj.isNull("dishCount"))
						obj.productCount = String.valueOf(jsonObj.getInt("dishCount"));
					if (!jsonObj.isNull("cancelReason"))
						obj.cancelReason = jsonObj.getString("cancelReason");
					if (!jsonObj.isNull("remark"))
						obj.remark = jsonObj.getString("remark");
					
					// An element with none of the known keys still adds an OrderItem with default
					// fields.
					orders.add(obj);
				}
			}
		} catch (JSONException e) {
			// Orders parsed before the failing element are kept.
			e.printStackTrace();
		}
	}
	
	public final List getOrders() {
		return orders;
	}
}
