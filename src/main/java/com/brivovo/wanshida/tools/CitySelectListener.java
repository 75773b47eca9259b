/*
 * Callback that receives the name of the city tapped in a CityPopup.
 */
package com.brivovo.wanshida.tools;

/**
 * 选定城市监听器
 */
public interface CitySelectListener {
	public void onCitySelected(String city);
}
