/*
 * Parses a two-level menu response in which each entry of data becomes a FirstClass, collapsed by
 * default, and its children become ProductSpec sub-menus in items. Entries are read only when code
 * is 100. Any exception, including a non-numeric orderBy, prints its trace and sets the menu list
 * to null; otherwise the list may be empty.
 */
package com.brivovo.wanshida.response;

import android.text.TextUtils;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.model.FirstClass;
import com.brivovo.wanshida.model.ProductSpec;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**菜单信息*/
public final class MenuResponse extends BaseResponse {

	private ArrayList menus;

	private String json;

	/**
	 * Working object for the entry being parsed; after parse it refers to the last menu added.
	 */
	private FirstClass menu;

	public MenuResponse(String json) {
		super(json);
		this.json=json;
		menus=new ArrayList();
		parse();
	}

	private void parse() {
		JSONObject object;
		try {
			object=new JSONObject(json);
			if(!object.isNull("code")){
				if(object.getInt("code")==100){
					if(!object.isNull("data")){
						JSONArray data=object.getJSONArray("data");
						int length=data.length();
						for(int i=0;i<length;i++){
							menu=new FirstClass();//一级菜单
							JSONObject item=data.getJSONObject(i);
							menu.expanded=false;
							if(!item.isNull("firstMenuID")){//菜单ID
								menu.id=item.getInt("firstMenuID");
							}
							if(!item.isNull("firstMenuName")){//菜单名称
								menu.name=item.getString("firstMenuName");
							}
							if(!item.isNull("firstMenuPic")){
								JSONObject firstMenuPic=item.getJSONObject("firstMenuPic");
								if(!firstMenuPic.isNull("img")){
									menu.url=firstMenuPic.getString("img");
								}
								if(!firstMenuPic.isNull("imgDate")){
									menu.timestamp=firstMenuPic.getLong("imgDate");
								}
							}
							if(!item.isNull("updateDate")){//更新日期
								menu.updateTime=item.getString("updateDate");
							}
							// An empty orderBy string counts as 0; "3" gives 3, while "x" throws
							// NumberFormatException and fails the whole parse.
							if(!item.isNull("orderBy")){//该级菜单的排序值
								String orderBy=item.getString("orderBy");
								menu.orderBy=TextUtils.isEmpty(orderBy)?0:Integer.parseInt(orderBy);
							}
							// Without a children array, items is left unset rather than set to an
							// empty list.
							if(!item.isNull("children")){
								JSONArray children=item.getJSONArray("children");
								ArrayList subMenus=new ArrayList();
								int length2=children.length();
								for(int j=0;j<length2;j++){
									JSONObject child=children.getJSONObject(j);
									ProductSpec subMenu=new ProductSpec();//菜单下所包含的二级菜单
									if(!child.isNull("secondMenuID")){//菜单ID
										subMenu.id=child.getInt("secondMenuID");
									}
									if(!child.isNull("secondMenuName")){//菜单名称
										// Sub-menu names are stored trimmed.
										subMenu.title=child.getString("secondMenuName").trim();
									}
									if(!child.isNull("secondMenuPic")){//菜单图例
										String pic=child.getString("secondMenuPic").trim();
										// The image URL is the configured base joined to the
										// trimmed path: base "B/" and pic " a.png " give
										// "B/a.png"; String.valueOf turns a null base into "null".
										subMenu.url=new StringBuilder(String.valueOf(AppConfig.imageBaseUrl)).append(pic).toString();
									}
									if(!child.isNull("orderBy")){//该级菜单的排序值
										String orderBy=child.getString("orderBy");
										subMenu.sort=TextUtils.isEmpty(orderBy)?0:Integer.parseInt(orderBy);
									}
									subMenus.add(subMenu);
								}
								menu.items=subMenus;
							}
							menus.add(menu);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			menus=null;
		}
	}

	public ArrayList getMenus() {
		return menus;
	}

}
