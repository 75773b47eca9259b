/*
 * Shows a Baidu map with two pins, the user's position and a destination, both read as degree
 * extras from the launching Intent, and hands off to the Baidu Map app for navigation. onCreate
 * initialises the shared BMapManager held on the Application, builds the top bar, converts both
 * coordinates to GeoPoints, draws them in one ItemizedOverlay and registers a map event listener.
 * startNavi reuses the stored values, so it depends on onCreate having run, and the lifecycle
 * overrides forward pause, resume and destroy to the MapView.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.dialog.DialogFactoryImpl;

public class BaiduMapViewActivity extends BaseActivity {

	private static final String TAG = BaiduMapViewActivity.class
			.getSimpleName();
	private MapView mapView = null;
	MapController mapController = null;
	private Button rightButton;
	private Button leftButton;
	private TextView titleView = null;

	/**
	 * Builds the start point again from myLat and myLng instead of reusing myPoint; the end is the
	 * endPoint from onCreate, which is still null if onCreate has not run.
	 */
	public final void startNavi() {
		// 构建 导航参数
		GeoPoint geoPointSt = new GeoPoint((int) (myLat * 1e6),
				(int) (myLng * 1e6));
		NaviPara para = new NaviPara();
		para.startPoint = geoPointSt;
		para.startName = "从这里开始";
		para.endPoint = endPoint;
		para.endName = "到这里结束";
		try {
			BaiduMapNavigation.openBaiduMapNavi(para, this);
		} catch (BaiduMapAppNotSupportNaviException e) {
			// 如果没有安装百度地图客户端进行提示并安装
			e.printStackTrace();
			DialogFactoryImpl factory = new DialogFactoryImpl();
			factory.createDialog(
					this,
					"您尚未安装百度地图app或app版本过低，点击确认安装？",
					new MapNavigationInstallListener(this)).show();
		}
	}

	/**
	 * Destination in Baidu GeoPoint units of microdegrees, set in onCreate.
	 */
	private GeoPoint endPoint = null;
	/**
	 * Raw degrees of the user's position, kept so startNavi can rebuild its start point.
	 */
	private double myLat;
	private double myLng;
	private GeoPoint myPoint = null;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The BMapManager is kept on the Application object rather than on this activity; it is
		// created on the first visit, and init is called with the map key on every visit, before
		// setContentView inflates the MapView.
		ApplicationManager app = (ApplicationManager) this.getApplication();
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			app.mapManager.init(ApplicationManager.mapKey,
					null);
		} else {
			app.mapManager.init(ApplicationManager.mapKey,
					null);
		}
		setContentView(R.layout.mapviewdemo);

		rightButton = (Button) findViewById(R.id.topbar_right_btn);
		rightButton.setText("线路导航");
		rightButton.setTextColor(getResources().getColor(R.color.white));
		rightButton.setTypeface(Typeface.DEFAULT_BOLD);
		rightButton.setVisibility(View.VISIBLE);
		// 设置标题栏
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.map_title));
		// 设置左按钮
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new MapCloseListener(this));
		rightButton.setOnClickListener(new MapViewClickListener(this));
		// 获取百度地图组件
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		// 取得传递过来的经纬度
		Intent i = this.getIntent();

		// The branch position: "Lat" is its latitude and "Lng" its longitude, in the same order as
		// MyLat/MyLng.
		double lat = i.getDoubleExtra("Lat", 0);
		double lng = i.getDoubleExtra("Lng", 0);
		myLng = i.getDoubleExtra("MyLng", 0);
		myLat = i.getDoubleExtra("MyLat", 0);
		DebugLog.logVerbose(TAG, TAG + " lat " + lat);
		DebugLog.logVerbose(TAG, TAG + " lng " + lng);
		DebugLog.logVerbose(TAG, TAG + " MyLat " + myLat);
		DebugLog.logVerbose(TAG, TAG + " MyLng " + myLng);
		// Degrees are scaled by 1e6 and truncated to int, so 31.2304567 becomes 31230456; a
		// missing extra defaults to 0, which puts that pin at 0,0.
		endPoint = new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6));
		myPoint = new GeoPoint((int) (myLat * 1e6), (int) (myLng * 1e6));
		// The map is centred on the destination at zoom level 12, not on the user.
		mapController.setCenter(endPoint);
		mapController.setZoom(12);
		// 获取标注点的图标
		Drawable startMark = getResources().getDrawable(R.drawable.pin_green);
		Drawable endMark = getResources().getDrawable(R.drawable.pin_red);

		// 创建两个OverlayItem用来设置两个标注点
		OverlayItem startItem = new OverlayItem(myPoint, "item1", "item1");
		OverlayItem endItem = new OverlayItem(endPoint, "item2", "item2");

		// 设置标注点的图形
		startItem.setMarker(startMark);
		endItem.setMarker(endMark);
		// 用ItemizedOverlay去管理标注点
		ItemizedOverlay itemOverlay = new ItemizedOverlay(startMark, mapView);
		// 添加这两个标注点，这里必须注意，不同的标注点需要实例化不同的OverlayItem对象
		itemOverlay.addItem(startItem);
		itemOverlay.addItem(endItem);
		// Clearing first leaves this overlay as the only one on the map.
		mapView.getOverlays().clear();
		mapView.getOverlays().add(itemOverlay);
		// startItem is added to the overlay a second time after it is attached to the map.
		itemOverlay.addItem(startItem);
		// 刷新地图
		mapView.refresh();
		mapView.getController().animateTo(endPoint);

		// 创建地图事件监听器
		mapListener = new MapEventListener(this);
		// The listener is registered against the same app-wide manager that was initialised at the
		// top of onCreate.
		mapView.regMapViewListener(app.mapManager, mapListener);
	}

	@Override
	protected void onDestroy() {
		// Each lifecycle hook notifies the map view first and then the base class.
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	MKMapViewListener mapListener = null;
}
