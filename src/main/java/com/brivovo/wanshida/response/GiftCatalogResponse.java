/*
 * Turns a gift-list reply into a GiftCatalog. The constructor stores the text and sets an empty
 * list and catalog, then parseCatalog walks the data array, builds one Gift per element and wraps
 * the list in a new GiftCatalog. If data is absent or any JSONException occurs, catalog stays the
 * empty one from the constructor, even when some gifts were already added.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.wanshida.model.Gift;
import com.brivovo.wanshida.model.GiftCatalog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftCatalogResponse extends BaseResponse {
	
	private String rawJson;
	private List gifts;
	private GiftCatalog catalog;
	

	public GiftCatalogResponse(String json){
		super(json);
		rawJson=json;
		gifts=new ArrayList();
		catalog = new GiftCatalog();
		parseCatalog();
	}
	
	private void parseCatalog(){
		try {
			JSONObject jsonObject=new JSONObject(rawJson);
			
			if(!jsonObject.isNull("data")){
				JSONArray jsonArray =jsonObject.getJSONArray("data");
				for(int i=0;i<jsonArray.length();i++){
					Gift gift=new Gift();
					JSONObject mJsonObjAll = jsonArray.getJSONObject(i);
					
					// A key that is missing or JSON null leaves that Gift field at its default.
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
							// The break limits the loop to one pass, and an empty giftPic array
							// skips it entirely, leaving imageUrl unset.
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
				catalog=new GiftCatalog(gifts);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final GiftCatalog getCatalog(){
		return catalog;
	}
	

	


}
