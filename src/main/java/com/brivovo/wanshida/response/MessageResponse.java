/*
 * Parses the data array of a message response into PushMessage objects in messages, without
 * checking a result code. A null JSON string or a missing data key leaves the list empty. A
 * JSONException is printed and stops parsing, so items read before the bad entry stay in the list.
 */
package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**消息响应信息*/
public final class MessageResponse extends BaseResponse {

	public List messages=new ArrayList();

	public MessageResponse(String json) {
		super(json);
		try {
			if(json!=null){
				JSONObject object=new JSONObject(json);
				if(!object.isNull("data")){
					JSONArray jsonArray=object.getJSONArray("data");
					for(int i=0;i<jsonArray.length();i++){
						com.brivovo.wanshida.model.PushMessage item=new com.brivovo.wanshida.model.PushMessage();
						JSONObject j=jsonArray.getJSONObject(i);
						// An absent or null key leaves that PushMessage field at its default;
						// isread is the only field read as an int.
						if(!j.isNull("msg_id")){
							item.msgId=j.getString("msg_id");
						}
						if(!j.isNull("title")){
							item.title=j.getString("title");
						}
						if(!j.isNull("content")){
							item.content=j.getString("content");
						}
						if(!j.isNull("type")){
							item.type=j.getString("type");
						}
						if(!j.isNull("url")){
							item.url=j.getString("url");
						}
						if(!j.isNull("beginTime")){
							item.beginTime=j.getString("beginTime");
						}
						if(!j.isNull("endTime")){
							item.endTime=j.getString("endTime");
						}
						if(!j.isNull("isread")){
							item.isRead=j.getInt("isread");
						}
						if(!j.isNull("addtime")){
							item.addTime=j.getString("addtime");
						}
						messages.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
