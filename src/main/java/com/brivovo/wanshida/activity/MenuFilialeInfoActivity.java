/*
 * Lists the shop's branches for one city. onCreate starts the location client and sends request 14
 * through GetDataService. onResult keeps the returned branches, builds the city popup once, and
 * shows only the branches whose cityName equals currentCity. A location fix stores the static
 * coordinates and starts FilialeGeocodeTask. A city change goes through
 * getMechantListFromRemoteService, which sends request 14 again and lets onResult filter the fresh
 * list.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.FilialeInfoAdapter;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.Branch;
import com.brivovo.wanshida.model.GeocodeResult;
import com.brivovo.wanshida.response.GeocodeResponse;
import com.brivovo.wanshida.response.ShopListResponse;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.CityPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 分店信息: 按城市列出分店, 可拨打电话或在地图上查看; 默认城市由定位经反向地理编码得出
 */
public class MenuFilialeInfoActivity extends BaseActivity implements ServiceCallback, BDLocationListener {
	static String className = MenuFilialeInfoActivity.class.getSimpleName();

	/** 我的位置, 地图界面的起点*/
	public static double latitude;
	public static double longitude;

	private TextView titleView;
	private Button backButton;
	/** 右上角按钮, 显示当前城市, 点击选择城市*/
	Button actionButton;
	private Button locateButton;
	private ListView filialeList;
	private FilialeInfoAdapter adapter;

	/** 所有分店*/
	private List branches = new ArrayList();
	/** 当前显示的城市*/
	private String currentCity;

	LocationClient locationClient;
	CityPopup cityPicker;
	GeocodeResponse requester;
	GeocodeResult dataModel;

	/**
	 * refreshTask is first posted in onResult and is removed in onDestroy, so it cannot run after
	 * the screen is gone.
	 */
	Handler handler = new FilialeInfoHandler(this);
	Runnable refreshTask = new FilialeLocationPollRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_filiale_info);
		DebugLog.logVerbose(className, "MenuFilialeInfoActivity onCreate!");
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.menu_filialeinfo_title));
		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FilialeCloseClickListener(this));
		actionButton = (Button) findViewById(R.id.topbar_right_btn);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new FilialeCityPickClickListener(this));
		locateButton = (Button) findViewById(R.id.btn_filiale_info_locate);
		locateButton.setOnClickListener(new FilialeLocateClickListener(this));

		filialeList = (ListView) findViewById(R.id.lv_filiale_info_list);
		adapter = new FilialeInfoAdapter(this, new ArrayList());
		filialeList.setAdapter(adapter);

		// 定位
		locationClient = new LocationClient(getApplicationContext());
		// Fixes arrive at this activity's onReceiveLocation. The client is stopped in onDestroy.
		locationClient.registerLocationListener(this);
		locationClient.start();

		// 获取分店
		AppUtils.showLoadingDialog(this);
		GetDataService.registerActivity(this);
		// Request 14 returns every branch. The filtering by city is done locally in onResult.
		GetDataService.addTask(new ApiRequest(14));
	}

	/**
	 * 获取该城市的分店并显示
	 */
	void getMechantListFromRemoteService(String city) {
		// currentCity must be set before the request goes out, because onResult filters by it when
		// the answer arrives.
		currentCity = city;
		GetDataService.registerActivity(this);
		GetDataService.addTask(new ApiRequest(14));
	}

	/**
	 * 显示当前城市: 定位到的城市, 没有定位结果时为第一个城市
	 */
	void updateCityData() {
		// Needs at least one loaded branch. Example: if the first branch's city is A and the
		// geocoded city is B, the result is B; with no geocode result, A is used.
		String city = ((Branch) branches.get(0)).cityName;
		if (dataModel != null && dataModel.city != null && !"".equals(dataModel.city)) {
			city = dataModel.city;
		}
		getMechantListFromRemoteService(city);
		actionButton.setText(city);
	}

	@Override
	public final void onResult(Object... params) {
		int requestCode = (Integer) params[0];
		switch (requestCode) {
		case 14:
			AppUtils.dismissLoadingDialog();
			// 请求14的结果就是解析器本身
			ShopListResponse response = (ShopListResponse) params[1];
			if (response != null && response.code == 100) {
				// On a null response or a code other than 100, the previous list stays, and at
				// first that is the empty list.
				branches = response.shops;
			}
			// 第一次得到分店时建立城市列表
			if (cityPicker == null && branches.size() > 0) {
				// Adds one name per branch in branch order, so a city with three branches appears
				// three times in the list given to CityPopup.
				List cityNames = new ArrayList();
				for (Object branch : branches) {
					cityNames.add(((Branch) branch).cityName);
				}
				cityPicker = new CityPopup(this, cityNames);
				cityPicker.setOnCitySelectListener(new FilialeAddressCallback(this));
				// Posted only once, when the first non-empty branch list arrives, because
				// cityPicker is no longer null after that.
				handler.post(refreshTask);
			}
			// Before any city is chosen, currentCity is null and no branch matches, so the first
			// answer leaves the list empty.
			List cityBranches = new ArrayList();
			for (Object branch : branches) {
				if (((Branch) branch).cityName != null && ((Branch) branch).cityName.equals(currentCity)) {
					cityBranches.add(branch);
				}
			}
			adapter.setItems(cityBranches);
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * 定位结果: 保存我的位置, 再反向地理编码得到所在城市
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		new FilialeGeocodeTask(this).execute(new Double[] { latitude, longitude });
	}

	@Override
	protected void onDestroy() {
		// Removing the callback before stopping location keeps a pending refreshTask from running
		// against the destroyed activity.
		handler.removeCallbacks(refreshTask);
		locationClient.stop();
		super.onDestroy();
	}
}
