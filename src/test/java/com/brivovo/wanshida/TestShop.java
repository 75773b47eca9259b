package com.brivovo.wanshida;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.service.GetDataService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * The replacement shop server for tests: started once per JVM on a free port of 127.0.0.1.
 * Call start() in @Before, after the app is created (ApplicationManager fills AppConfig from the
 * strings, which name port 8088); it points AppConfig's heads, geocoder and shopId at the running server
 * and restores the seed shop, so every test begins with the same shop (stubs/shopserver/shop.json:
 * user test@tianxile.cn / 13800138000, password 123456). Codes "sent" by the server are read with
 * server().lastCode(emailOrPhone).
 */
public final class TestShop {

	private static ShopServer server;

	private TestShop() {
	}

	/**
	 * Synchronized so two callers cannot start two servers.
	 */
	public static synchronized ShopServer start() {
		// Port 0 takes any free port. Later calls reset the data to the seed instead, so the port
		// stays the same for the whole JVM.
		if (server == null) {
			server = ShopServer.start(0);
		} else {
			server.reset();
		}
		String head = "http://127.0.0.1:" + server.getPort() + "/";
		AppConfig.apiBaseUrl = head + "api/";
		AppConfig.imageBaseUrl = head + "images/";
		// The %s is left for the app to fill in with the shop id.
		AppConfig.downloadUrl = head + "download?shopid=%s";
		AppConfig.webBaseUrl = head + "web/";
		AppConfig.geocoderUrl = head + "geocoder";
		AppConfig.shopId = server.shopId();
		return server;
	}

	/** The running server (started on first use). */
	public static synchronized ShopServer server() {
		if (server == null) {
			start();
		}
		return server;
	}

	/**
	 * The app as the screen tests find it: the test shop, the shipped database in place, nobody
	 * logged in and the data service running, as after AppStartActivity.
	 */
	public static GetDataService startApp() {
		// The URLs must point at the server before the service is created, so the service's
		// requests go there.
		start();
		new DatabaseHelper(RuntimeEnvironment.getApplication()).copyDatabaseFromAssets();
		AppUtils.userInfo = null;
		return Robolectric.buildService(GetDataService.class).create().get();
	}

	/** Stops the data service and drops its pending work and callbacks. */
	public static void stopApp(GetDataService service) {
		service.onDestroy();
		// The task list is static, so without this, work left from one test would reach the next.
		GetDataService.clearTasks();
	}
}
