package com.brivovo.wanshida.response;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础响应类，解析 code、message 及 data 的状态
 *
 */
public  class BaseResponse implements Serializable {

	public   int code;
	public String message;
	// 4：data 有数据；3：data 为空
	public int dataState;

	/**
	 * A null json leaves code 0, message null and dataState 0; a parse error keeps whatever was
	 * set before it.
	 */
	public BaseResponse(String json){
		if(json!=null){
			String compactJson=json.replace(" ", "");
			JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(json);
					   if(!jsonObject.isNull("code")){
					    	   code =jsonObject.getInt("code");
					    	   }
					   if(!jsonObject.isNull("message")){
					    	   message = jsonObject.getString("message");
					    	   }
					
					JSONObject jsonObjectCopy=new JSONObject(compactJson);
					String dataType="";
					int length=0;
					
				    // 取 "data": 后的第一个字符判断是数组还是对象
				    int dataIndex=compactJson.indexOf("\"data\":");
				    // 7 is the length of "data": so with compactJson {"data":[1]} this reads "[".
				    // Spaces are stripped first so "data" : [ also matches. If "data": is absent,
				    // dataType stays empty.
				    if(dataIndex!=-1){
				    dataType=compactJson.substring(dataIndex+7, dataIndex+7+1);
				    }
				    
				    
				    // A null or scalar data leaves dataState at 0.
				    if(dataType.equals("[")){
				    length=jsonObjectCopy.getJSONArray("data").length();
				    	if(length>0){
				    		dataState=4;
				    	}else{
				    		dataState=3;
				    	}
				    }else if(dataType.equals("{")){
				    	length=jsonObjectCopy.getJSONObject("data").length();
				    	if(length>0){
				    		dataState=4;
				    	}else{
				    		dataState=3;
				    	}
				    }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		    
		}
	}

}
