/*
 * Parses a gift-list reply into a plain list of Gift objects. The constructor stores the text and
 * starts an empty list, then parseGifts appends one Gift per element of the data array. The field
 * mapping matches GiftCatalogResponse, but the list is returned as is instead of being wrapped in
 * a catalog.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.wanshida.model.Gift;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftListResponse extends BaseResponse {

	private String rawJson;
	private List gifts;
	

	public GiftListResponse(String json){
		super(json);
		rawJson=json;
		gifts=new ArrayList();
		parseGifts();
	}
	
	private void parseGifts(){
		try {
			JSONObject jsonObject=new JSONObject(rawJson);
			
			if(!jsonObject.isNull("data")){
				JSONArray jsonArray =jsonObject.getJSONArray("data");
				for(int i=0;i<jsonArray.length();i++){
					Gift gift=new Gift();
					JSONObject mJsonObjAll = jsonArray.getJSONObject(i);
					
					if(!mJsonObjAll.isNull("giftID")){
		    	    	   gift.id = mJsonObjAll.getString("giftID");
		    	    	   }
					if(!mJsonObjAll.isNull("giftName")){
		    	    	   gift.title = mJsonObjAll.getString("giftName");
		    	    	   }
					
					if(!mJsonObjAll.isNull("giftIntegral")){
		    	    	   gift.integralCount = mJsonObjAll.getString("giftIntegral");
		    	    	   }
					if(!mJsonObjAll.isNull("giftContent")){
		    	    	   gift.content = mJsonObjAll.getString("giftContent");
		    	    	   }
					if(!mJsonObjAll.isNull("giftPic")){
						 JSONArray mJsonArray = mJsonObjAll.getJSONArray("giftPic");
						// 只取第一张图片
						for(int k=0;k<mJsonArray.length();k++){
							// Only index 0 is read, and the break ends the loop after one pass; an
							// empty giftPic array leaves imageUrl unset.
							JSONObject mJsonObjGiftPic = mJsonArray.getJSONObject(0);
							if(!mJsonObjGiftPic.isNull("img")){
			    	    	  String imgUrl = mJsonObjGiftPic.getString("img");
				    	    	gift.imageUrl = imgUrl;
			    	    	   }
							break;
							}
					}

					
					
					gifts.add(gift);
				}
			}
			
		} catch (JSONException e) {
			// A JSONException ends parsing, and the gifts already added stay in the list that
			// getGifts returns.
			e.printStackTrace();
		}
	}

	public final List getGifts(){
		return gifts;
	}
	

	


}
