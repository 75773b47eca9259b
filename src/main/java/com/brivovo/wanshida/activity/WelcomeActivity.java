/*
 * Runs the welcome screen. onCreate binds the skip button, opens the local DatabaseHelper and
 * sends message 0 to a WelcomePageHandler. It then starts UpdateCheckTask with the installed
 * version name. initPages adds a fallback page to pageViews. showUpdateDialog builds the update
 * prompt from versionInfo, with its two buttons handled by UpdateDownloadListener and
 * UpdateCancelListener.
 */
package com.brivovo.wanshida.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.UpdateInfo;

import java.util.List;

/**
 * 欢迎页：保存在本地的欢迎图片可左右滑动，跳过按钮进入主页面；同时静默检查版本更新。
 */
public class WelcomeActivity extends BaseActivity {

	ViewPager pager;
	List pageViews;
	View pageView;
	List adImages;
	DatabaseHelper dataStore;
	Bitmap placeholderBitmap;
	Dialog updateDialog;
	UpdateInfo versionInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		pager = (ViewPager) findViewById(R.id.welcome_viewpager);
		findViewById(R.id.welcome_skip).setOnClickListener(new WelcomeSkipListener(this));
		dataStore = new DatabaseHelper(this);
		new WelcomePageHandler(this).sendEmptyMessage(0);

		// If the package lookup throws, this initial value is kept and the update check still
		// runs.
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		new UpdateCheckTask(this).execute(new String[] { versionName });
	}

	/** 没有本地欢迎图片时的默认页 */
	void initPages() {
		// pageViews must already be non-null, because this method only appends to it.
		pageView = LayoutInflater.from(this).inflate(R.layout.welcome_item, null);
		((ImageView) pageView.findViewById(R.id.welcome_item_iv)).setImageResource(R.drawable.default_icon);
		pageViews.add(pageView);
	}

	/** 有新版本时显示更新对话框 */
	void showUpdateDialog() {
		// Requires versionInfo to be set, since its contentAndroid text becomes the dialog
		// message.
		View view = LayoutInflater.from(this).inflate(R.layout.common_dialog, null);
		((TextView) view.findViewById(R.id.dialog_title)).setText("有新版本可用");
		((TextView) view.findViewById(R.id.dialog_message)).setText(versionInfo.contentAndroid);
		Button sure = (Button) view.findViewById(R.id.dialog_sure);
		sure.setText("立即升级");
		sure.setOnClickListener(new UpdateDownloadListener(this));
		Button cancel = (Button) view.findViewById(R.id.dialog_cancel);
		cancel.setText("以后再说");
		cancel.setOnClickListener(new UpdateCancelListener(this));
		// The blank_dialog style wraps the inflated common_dialog layout, and the instance is kept
		// in updateDialog.
		updateDialog = new Dialog(this, R.style.blank_dialog);
		updateDialog.setContentView(view);
		updateDialog.show();
	}
}
