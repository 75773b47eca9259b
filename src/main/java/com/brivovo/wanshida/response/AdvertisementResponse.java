/*
 * Parses an advertisement list response into AdItem objects as soon as it is constructed. code and
 * message are taken whenever code is present, but items are read only when code is 100 and data is
 * present. Any parse error sets the list to null, so callers see null for a failure and an empty
 * list for a response with no items.
 */
package com.brivovo.wanshida.response;

import com.brivovo.wanshida.model.AdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**广告信息*/
public final class AdvertisementResponse extends BaseResponse {

	/**
	 * Raw list of AdItem; null after a parse failure.
	 */
	private ArrayList advertisements;
	private String json;
	/**
	 * These keep any values read before a failure; for example, code stays set if a later item is
	 * malformed.
	 */
	public int code;
	public String message;

	public AdvertisementResponse(String json) {
		super(json);
		this.json=json;
		advertisements=new ArrayList();
		parse();
	}

	private void parse() {
		try {
			JSONObject object=new JSONObject(json);
			if(!object.isNull("code")){
				code=object.getInt("code");
				if(!object.isNull("message")){
					message=object.getString("message");
				}
				if(code==100){
					if(!object.isNull("data")){
						JSONArray data=object.getJSONArray("data");
						int length=data.length();
						for(int i=0;i<length;i++){
							JSONObject item=data.getJSONObject(i);
							AdItem adItem=new AdItem();//广告对象
							// An absent or null key leaves that AdItem field at its own default.
							if(!item.isNull("isNew")){
								adItem.isNew=item.getInt("isNew");
							}
							if(!item.isNull("advertisingID")){
								adItem.id=item.getInt("advertisingID");
							}
							if(!item.isNull("title")){
								adItem.title=item.getString("title");
							}
							if(!item.isNull("image")){
								JSONObject image=item.getJSONObject("image");
								if(!image.isNull("img")){
									adItem.picUrl=image.getString("img");
								}
								if(!image.isNull("imgDate")){
									adItem.imgDate=image.getLong("imgDate");
								}
							}
							if(!item.isNull("updateDate")){
								adItem.updateTime=item.getString("updateDate");
							}
							// An empty type string sets type 0 and linkInfo ""; a non-numeric one
							// makes getInt throw, which nulls the whole list.
							if(!item.isNull("type")){
								if(item.getString("type")!=null&&!"".equals(item.getString("type"))){
									adItem.type=item.getInt("type");
									// linkInfo is copied only for types 1, 2 and 3; any other
									// number leaves it unset.
									switch(adItem.type){
										case 1:
											if(!item.isNull("linkInfo")){
												adItem.linkInfo=item.getString("linkInfo");
											}
											break;
										case 2:
											if(!item.isNull("linkInfo")){
												adItem.linkInfo=item.getString("linkInfo");
											}
											break;
										case 3:
											if(!item.isNull("linkInfo")){
												adItem.linkInfo=item.getString("linkInfo");
											}
											break;
									}
								}else{
									adItem.type=0;
									adItem.linkInfo="";
								}
							}
							advertisements.add(adItem);
						}
					}
				}
			}
		} catch (Exception e) {
			advertisements=null;
		}
	}

	public ArrayList getAdvertisements() {
		return advertisements;
	}

}
