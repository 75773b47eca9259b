/*
 * Parses a single-gift reply. The constructor stores the text and creates an empty GiftDetail and
 * URL list, then parseGiftDetail copies the fields of the data object into the GiftDetail. Every
 * value, including price, integral and stock, is read as a string. giftDetail is non-null after
 * construction; a JSONException stops parsing at that key and keeps the fields already set.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.wanshida.model.GiftDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftDetailResponse extends BaseResponse {

	private String rawJson;
	private GiftDetail giftDetail;
	private List picUrls;


	public GiftDetailResponse(String json){
		super(json);
		rawJson=json;
		giftDetail = new GiftDetail();
		picUrls = new ArrayList();
		parseGiftDetail();
	}
	
	private void parseGiftDetail(){
		try {
			JSONObject jsonObject=new JSONObject(rawJson);
			
			if(!jsonObject.isNull("data")){
				JSONObject mJsonObjAll = jsonObject.getJSONObject("data");
				
				if(!mJsonObjAll.isNull("giftID")){
	    	    	   giftDetail.giftId = mJsonObjAll.getString("giftID");
	    	    	   }
				
				if(!mJsonObjAll.isNull("giftName")){
	    	    	   giftDetail.giftName = mJsonObjAll.getString("giftName");
	    	    	   }
				if(!mJsonObjAll.isNull("giftPrice")){
	    	    	   giftDetail.giftPrice = mJsonObjAll.getString("giftPrice");
	    	    	   }
	
				if(!mJsonObjAll.isNull("brands")){
	    	    	   giftDetail.brand = mJsonObjAll.getString("brands");
	    	    	   }
				
				if(!mJsonObjAll.isNull("giftIntegral")){
	    	    	   giftDetail.giftIntegral = mJsonObjAll.getString("giftIntegral");
	    	    	   }
				if(!mJsonObjAll.isNull("giftContent")){
	    	    	   giftDetail.content = mJsonObjAll.getString("giftContent");
	    	    	   }
				

				if(!mJsonObjAll.isNull("typeOfSend")){
	    	    	   giftDetail.typeOfSend= mJsonObjAll.getString("typeOfSend");
	    	    	   }
				if(!mJsonObjAll.isNull("giftPic")){
					 JSONArray mJsonArray = mJsonObjAll.getJSONArray("giftPic");
					// Each picture entry that has an img is added in array order; entries without
					// img are skipped, so picUrls can be shorter than the array.
					for(int i=0,n=mJsonArray.length();i<n;i++){
						JSONObject mJsonObjGiftPic = mJsonArray.getJSONObject(i);
	
		    	    	   if(!mJsonObjGiftPic.isNull("img")){
							picUrls.add(mJsonObjGiftPic.getString("img"));
		    	    	   }
	
						}
					// Assigned only when giftPic is present; without it giftDetail.picUrls keeps
					// its default.
					giftDetail.picUrls = picUrls;
				 }
				
				// stock is read after the pictures, so a malformed giftPic throws before stock is
				// set.
				if(!mJsonObjAll.isNull("stock")){
	    	    	   giftDetail.stock = mJsonObjAll.getString("stock");
	    	    	   }
				
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final GiftDetail getGiftDetail(){
		return giftDetail;
	}
}
