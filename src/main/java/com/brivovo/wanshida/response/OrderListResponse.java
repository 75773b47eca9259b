/*
 * Parses an order-list reply. The constructor stores the text and starts an empty list, then
 * parseOrders turns each element of data into a GiftItem. Every field, including counts and
 * scores, is copied as a string, and a key that is missing or JSON null leaves that field unset.
 * If data is absent the list stays empty; a JSONException stops the loop and keeps the orders
 * added so far.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.wanshida.model.GiftItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析订单集合
 * 
 */
public class OrderListResponse extends BaseResponse {

	private final String tag=OrderListResponse.class.getSimpleName();
	private String rawJson;
	private List orders;
	
	
	public OrderListResponse(String json){
		super(json);
		this.rawJson=json;
		orders=new ArrayList();
		parseOrders();
	}
	
	private void parseOrders(){
		try {
			JSONObject jsonObject=new JSONObject(rawJson);
			if(!jsonObject.isNull("data")){
				JSONArray jsonArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsonArray.length();i++){
					GiftItem order=new GiftItem();//订单实体对象
					JSONObject mJsonObjAll = jsonArray.getJSONObject(i);
					// Several keys map to differently named fields: orderNumber to orderId,
					// giftNumber to giftCount, name to receivePersonName, totalScore to
					// giftIntegral, redeemState to state and verify to exchangeCode.
					if(!mJsonObjAll.isNull("orderNumber")){
						order.orderId=(mJsonObjAll.getString("orderNumber"));
	    	    	   }
					
					if(!mJsonObjAll.isNull("giftID")){
						order.giftId=(mJsonObjAll.getString("giftID"));
	    	    	   }
					if(!mJsonObjAll.isNull("giftName")){
						order.giftName=(mJsonObjAll.getString("giftName"));
	    	    	   }
					if(!mJsonObjAll.isNull("giftNumber")){
						order.giftCount=(mJsonObjAll.getString("giftNumber"));
	    	    	   }
					
					if(!mJsonObjAll.isNull("typeOfSend")){
						order.typeOfSend=(mJsonObjAll.getString("typeOfSend"));
	    	    	   }
					if(!mJsonObjAll.isNull("name")){
						order.receivePersonName=(mJsonObjAll.getString("name"));
	    	    	   }
					if(!mJsonObjAll.isNull("totalScore")){
						order.giftIntegral=(mJsonObjAll.getString("totalScore"));
	    	    	   }
					if(!mJsonObjAll.isNull("address")){
						order.address=(mJsonObjAll.getString("address"));
	    	    	   }
					if(!mJsonObjAll.isNull("remark")){
						order.remark=(mJsonObjAll.getString("remark"));
	    	    	   }
					if(!mJsonObjAll.isNull("orderDate")){
						order.orderDate=(mJsonObjAll.getString("orderDate"));
	    	    	   }
					if(!mJsonObjAll.isNull("branchID")){
						order.branchId=(mJsonObjAll.getString("branchID"));
	    	    	   }
					
					if(!mJsonObjAll.isNull("redeemState")){
						order.state=(mJsonObjAll.getString("redeemState"));
	    	    	   }
					if(!mJsonObjAll.isNull("verify")){
						order.exchangeCode=(mJsonObjAll.getString("verify"));
	    	    	   }
					if(!mJsonObjAll.isNull("giftPic")){
						// giftPic is a single object here, not an array, so only its img becomes
						// imageUrl.
						JSONObject giftPic = mJsonObjAll.getJSONObject("giftPic");
						
						if(!giftPic.isNull("img")) {
							order.imageUrl=(giftPic.getString("img"));
		    	    	   }
					}
					

					
					
					orders.add(order);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
	public final List getOrders(){
		return orders;
	}

}
