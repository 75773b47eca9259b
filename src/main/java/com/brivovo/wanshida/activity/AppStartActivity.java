/*
 * Runs the splash screen: a 3-second fade-in plays while startup work runs, and
 * AppStartAnimationListener receives this activity; startWelcome opens the welcome screen and
 * finishes this one. onCreate sets up the SD-card folder and copies the bundled database on first
 * launch, or shows a cached splash image on later ones. It also restores the logged-in user, sends
 * phone, branch and credits-rate requests, stores screen metrics in AppUtils, and starts the data
 * and push services. GetDataService reports back through onResult, which saves the returned splash
 * and welcome pages on a new thread.
 */
package com.brivovo.wanshida.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.database.SdCardStorage;
import com.brivovo.wanshida.network.request.UrlRequest;
import com.brivovo.wanshida.preference.SettingsStore;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.PushService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.service.UrlBuilder;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class AppStartActivity extends BaseActivity implements
		ServiceCallback {
	public final static String TAG = AppStartActivity.class.getSimpleName();

	private DatabaseHelper databaseHelper;
	public static Intent startIntent;
	/**
	 * Static reference to the running splash activity, set in onCreate and registered with
	 * ApplicationManager.
	 */
	public static AppStartActivity instance;
	private View contentView;
	private Bitmap bitmap;
	private android.widget.ImageView imageView;
	private SdCardStorage bitmapCache;

	// 进入欢迎页并关闭启动页
	static void startWelcome(AppStartActivity activity) {
		activity.startActivity(new Intent(activity, WelcomeActivity.class));
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appstart);

		instance = this;
		ApplicationManager.getInstance().addActivity(instance);
		ApplicationManager.mapKey = getString(R.string.baiduMapKey);

		contentView = View.inflate(this, R.layout.appstart, null);
		// 初始化图片
		imageView = (android.widget.ImageView)contentView.findViewById(R.id.start_layout_img);
		setContentView(contentView);
		bitmapCache = new SdCardStorage();

		// 首先设置动画
		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(3000);
		contentView.startAnimation(animation);
		animation.setAnimationListener(new AppStartAnimationListener(this));

		// 创建项目文件夹,用于保存图片
		if (SdCardStorage.isSdCardMounted()) {
			// AppConfig (heads, shopId, storageRoot) is filled in ApplicationManager.onCreate;
			// here the project folder is created when the SD card is mounted.
			AppConfig.sdcardPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			AppConfig.packageName = this.getPackageName();
			AppConfig.storageRoot = AppConfig.sdcardPath + File.separator
					+ AppConfig.packageName;
			File dir = new File(AppConfig.storageRoot);
			// mkdirs also creates missing parent folders. The message is logged only when the
			// folder did not exist yet.
			if (!dir.exists()) {
				dir.mkdirs();

				DebugLog.printMessage("首次启动，创建项目文件夹:"
						+ AppConfig.storageRoot);
			}
		} else {
			DebugLog.logError(TAG, "SD卡不可用");
		}

		/* 先判断数据库中是否存在表,若存在则不覆盖,不存在才拷贝 */
		this.databaseHelper = new DatabaseHelper(this);
		// A preference flag decides whether the database is copied. It is stored only after
		// copyDatabaseFromAssets returns, so a copy that throws is tried again on the next launch.
		boolean hasCreated = SettingsStore.getBoolean(this, "db_has_created");
		if (!hasCreated) {
			DebugLog.printMessage("首次启动，创建数据库...");
			this.databaseHelper.copyDatabaseFromAssets();
			SettingsStore.put(this, "db_has_created", true);
		}else{
			DebugLog.printMessage("程序已经启动过，不需要重复创建数据库...");
			//设置启动画面
			if(this.databaseHelper.getSplashImagePath() != null){
				// If the cache returns a null bitmap for this path, the layout's own image stays
				// in place.
				String imagePath = this.databaseHelper.getSplashImagePath();
				imageView.setTag(imagePath);
				bitmap = bitmapCache.loadBitmap(imagePath);
				if(bitmap!=null){
					imageView.setImageBitmap(bitmap);
				}
			}
		}

		// 从本地读取用户信息
		SharedPreferences userInfoPreferences = this.getSharedPreferences(
				"user_info_sp", Context.MODE_PRIVATE);
		// The stored user id defaults to "-1". QQ and Sina bindings load only when
		// AppUtils.userInfo, read after loadUserInfo, has the matching flag set.
		if (userInfoPreferences.getBoolean("hasLogin", false)) {
			DebugLog.logVerbose(TAG, "用户登录状态...true");
			String userId = userInfoPreferences.getString("userid", "-1");
			databaseHelper.loadUserInfo(userId);
			if (AppUtils.userInfo.bindQq) {
				databaseHelper.loadQqBinding(userId);// 查询QQ是否已经绑定
			}
			if (AppUtils.userInfo.bindSina) {
				databaseHelper.loadSinaBinding(userId);// 查询新浪是否已经绑定
			}
		} else {
			DebugLog.logVerbose(TAG, "用户登录状态...false");
		}

		// 获取电话信息
		String get400Url = UrlBuilder.buildUrl("get400");
		// This request and the two below are started without waiting for each other or for the
		// animation, and each callback receives this activity.
		new UrlRequest(get400Url, new PhoneInfoCallback(this)).execute(this);

		// 执行获取积分兑换券比率的任务
		new CreditsRateTask(this).execute();

		// 获取分店
		String branchUrl = UrlBuilder
				.buildUrl("BranchInfo");
		new UrlRequest(branchUrl, new AppStartBranchCallback(this)).execute(this);
		
		//获取屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Other screens read these static AppUtils fields for screen size and density.
		AppUtils.screenWidth = dm.widthPixels;
		AppUtils.screenHeight = dm.heightPixels;
		AppUtils.density = dm.density;
		AppUtils.densityDpi = dm.densityDpi;
		
		// 启动后台Service执行获取数据操作
		startIntent = new Intent(this, GetDataService.class);
		startService(startIntent);
		// 获取启动图片和欢迎页
		GetDataService.registerActivity(this);
		GetDataService.addTask(new ApiRequest(34));

		// 启动推送消息Service: 消息按设备标识获取和标记已读, 标识首次启动时生成
		if (SettingsStore.getString(this, "device_id") == null) {
			SettingsStore.put(this, "device_id", UUID.randomUUID().toString());
		}
		startService(new Intent(this, PushService.class));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is ignored here: super is skipped for that key, so the default handling that would
		// close the screen never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public final void onResult(Object... params) {
		// params[0] is the task id and params[1] its result list. Only a non-null result of task
		// 34 is saved, off the main thread, through the database helper.
		if ((Integer) params[0] == 34 && params[1] != null) {
			// 新建线程，将启动图片和欢迎页保存到SD卡中
			new Thread(new WelcomePageSaver(databaseHelper, (List) params[1])).start();
		}
	}

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The visible frame is known only once the window has focus. The status bar height is
		// measured once, while statusBarHeight is still 0.
		if(AppUtils.statusBarHeight==0){
			Rect rect= new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			// The top of the visible frame is taken as the status bar height. If it is 0, for
			// example in a full-screen window, the measurement runs again on the next focus
			// change.
			int statusBarHeight = rect.top;
			AppUtils.statusBarHeight = statusBarHeight;
			DebugLog.printMessage("statusBarHeight:"+AppUtils.statusBarHeight);
		}
	}


}
