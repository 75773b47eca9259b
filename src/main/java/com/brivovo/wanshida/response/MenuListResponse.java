package com.brivovo.wanshida.response;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.wanshida.model.Menu;
import com.brivovo.wanshida.model.SubMenu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MenuListResponse extends BaseResponse {

	private String rawJson;
	private List menus;

	/**
	 * rawJson must be set before parseMenus runs, because the parse reads it.
	 */
	public MenuListResponse(String json) {
		super(json);
		rawJson = json;
		menus = new ArrayList();
		parseMenus();
	}

	private void parseMenus() {
		try {
			JSONObject jsonObject = new JSONObject(rawJson);
			// A missing data key leaves menus empty; a JSONException stops parsing and keeps the
			// menus added so far.
			if (!jsonObject.isNull("data")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int h = 0; h < jsonArray.length(); h++) {
					JSONObject mJsonObject2 = jsonArray.getJSONObject(h);
					Menu menu = new Menu();
					if (!mJsonObject2.isNull("firstMenuID")) {
						menu.class1Id = mJsonObject2
								.getString("firstMenuID");
					}
					if (!mJsonObject2.isNull("firstMenuName")) {

						menu.class1Name = mJsonObject2.getString("firstMenuName");
					}
					if (!mJsonObject2.isNull("firstMenuPic")) {
						JSONObject mJsonObject3 = mJsonObject2
								.getJSONObject("firstMenuPic");
						if (!mJsonObject3.isNull("img")) {
							menu.class1ImageUrl = mJsonObject3.getString("img");
						}
					}
					if (!mJsonObject2.isNull("updateDate")) {
						menu.class1Extra = mJsonObject2.getString("updateDate");
					}
					// Without children, menu.children keeps its default from Menu.
					if(!mJsonObject2.isNull("children")){
						List children = new ArrayList();
						JSONArray secondMenuArray = mJsonObject2.getJSONArray("children");
						for(int i = 0; i < secondMenuArray.length(); i++){
							SubMenu subMenu = new SubMenu();
							JSONObject jsonObject2 = secondMenuArray.getJSONObject(i);
							if (!jsonObject2.isNull("secondMenuID")) {//二级菜单id
								subMenu.class2Id = jsonObject2.getString("secondMenuID");
							}
							if (!jsonObject2.isNull("secondMenuName")) {//二级菜单名称
								subMenu.class2Name = jsonObject2.getString("secondMenuName");
							}
							if (!jsonObject2.isNull("secondMenuPic")) {//二级菜单图片
								JSONObject secondmenuImages = jsonObject2.getJSONObject("secondMenuPic");
								if(!secondmenuImages.isNull("img")){
									subMenu.class2ImageUrl=secondmenuImages.getString("img");
								}
							}
							children.add(subMenu);
						}
						menu.class2List = children;
					}
					menus.add(menu);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final List getMenus() {
		return menus;
	}

}
