/*
 * Builds a two-level menu tree from a reply. parseMenus reads each element of data into a Menu,
 * and when children is present it reads each child into a SubMenu kept in that menu's class2List.
 * The constructor sets rawJson and an empty menus list before calling parseMenus, which reads
 * both. getMenus returns an empty list when data is absent.
 */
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

	public MenuListResponse(String json) {
		super(json);
		rawJson = json;
		menus = new ArrayList();
		parseMenus();
	}

	private void parseMenus() {
		try {
			JSONObject jsonObject = new JSONObject(rawJson);
			if (!jsonObject.isNull("data")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int h = 0; h < jsonArray.length(); h++) {
					JSONObject menuObject = jsonArray.getJSONObject(h);
					Menu menu = new Menu();
					if (!menuObject.isNull("firstMenuID")) {
						menu.class1Id = menuObject
								.getString("firstMenuID");
					}
					if (!menuObject.isNull("firstMenuName")) {

						menu.class1Name = menuObject.getString("firstMenuName");
					}
					// firstMenuPic is read as a single object with an img key, whereas the gift
					// replies hold pictures in an array.
					if (!menuObject.isNull("firstMenuPic")) {
						JSONObject menuPic = menuObject
								.getJSONObject("firstMenuPic");
						if (!menuPic.isNull("img")) {
							menu.class1ImageUrl = menuPic.getString("img");
						}
					}
					if (!menuObject.isNull("updateDate")) {
						menu.class1Extra = menuObject.getString("updateDate");
					}
					// class2List is set only when children exists; a menu without it keeps the
					// field's default.
					if(!menuObject.isNull("children")){
						List children = new ArrayList();
						JSONArray secondMenuArray = menuObject.getJSONArray("children");
						for(int i = 0; i < secondMenuArray.length(); i++){
							SubMenu subMenu = new SubMenu();
							JSONObject child = secondMenuArray.getJSONObject(i);
							if (!child.isNull("secondMenuID")) {//二级菜单id
								subMenu.class2Id = child.getString("secondMenuID");
							}
							if (!child.isNull("secondMenuName")) {//二级菜单名称
								subMenu.class2Name = child.getString("secondMenuName");
							}
							if (!child.isNull("secondMenuPic")) {//二级菜单图片
								JSONObject secondmenuImages = child.getJSONObject("secondMenuPic");
								if(!secondmenuImages.isNull("img")){
									subMenu.class2ImageUrl=secondmenuImages.getString("img");
								}
							}
							// Each child becomes a SubMenu even when it has none of the three
							// keys, so the list is as long as the children array.
							children.add(subMenu);
						}
						menu.class2List = children;
					}
					menus.add(menu);
				}
			}
		} catch (JSONException e) {
			// A JSONException ends the walk; menus added before it remain, and the menu being
			// built is dropped.
			e.printStackTrace();
		}
	}

	public final List getMenus() {
		return menus;
	}

}
