/*
 * Builds the "more" screen once the host activity exists. It looks up views in the activity, shows
 * the installed version name and starts a version-check task with it, then inflates four banner
 * pages whose images load from URLs made of AppConfig.webBaseUrl plus string resources. The pager,
 * the indicator and the menu rows are wired to listener objects that each receive this fragment.
 * The static helpers work directly on a fragment's dialog, button, countdown and timer fields.
 * onResume refreshes networkAvailable and starts a new auto-switch thread, which onStop
 * interrupts; onPause dismisses the dialog and onDestroy cancels the version task.
 */
package com.brivovo.wanshida.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.BaseFragment;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ImageLoader;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.model.UpdateInfo;
import com.brivovo.wanshida.tools.PagerIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 更多界面Fragment
 */
public class MoreFragment extends BaseFragment {
	
	/** 顶部标题*/
	private TextView titleView;

	/** 应用版本*/
	TextView versionText;

	/** 当前版本*/
	String versionName;
	
	/** 版本更新image*/
	ImageView versionImage;

	/** 检测更新layout*/
	LinearLayout updateLayout;
	
	/** 版本更新中的信息对象*/
	UpdateInfo versionInfo;
	
	/** Activity*/
	BaseActivity baseActivity;
	
	/**
	 * Version-check task started in onActivityCreated with the installed versionName and cancelled
	 * with interruption in onDestroy; it stays null if reading the package info throws first.
	 */
	UpdateCheckTask versionTask;
	
	/** ImageLoader异步加载类*/
	private ImageLoader imageLoader;

	/** 顶部图片ViewPager*/
    ViewPager viewPager;
    
    /** Pager容器*/
    List pageViews;

    /** 存放点的容器*/
    PagerIndicator pagerIndicator;
    
    /** item_view*/
    View firstPage, secondPage, thirdPage, fourthPage;
    
    /** 顶部4个item中imageview*/
    private ImageView firstImage, secondImage, thirdImage, fourthImage;
	
	Intent intent;

    /**
     * Log tag, the simple class name "MoreFragment".
     */
    final String tag = MoreFragment.class.getSimpleName();
	
	/** dialog*/
	Dialog dialog;
	
	/** 对话框显示的文本*/
	TextView dialogMessage;
	
	/** 对话框取消按钮*/
    Button dialogCancelButton;

	/** 对话框确定按钮*/
    Button dialogSureButton;
    
    /** 是否自动切换图片*/
	Boolean autoSwitch = true;
	
	/** 本地网络连接状态*/
	boolean networkAvailable = true;
	
	/** 是否有新版本*/
	boolean newerVersion = false;
	
	/** 倒计时计数*/
	int countdown = 0;

	/** 倒计时定时器*/
	Timer timer;

	/**
	 * Created with the fragment instance as part of field initialisation, so it exists before any
	 * lifecycle callback runs.
	 */
	Handler handler = new UpdateDialogCountdownHandler(MoreFragment.this);
	
	/** 更新对话框倒计时任务*/
	UpdateDialogCountdownTask countdownTask = null;;
	
	/** 图片自动切换支线程对象*/
	private Thread autoSwitchThread;
	
	
	/**
	 * Also built at construction and handed this fragment, like the countdown handler above.
	 */
	ImageChangingHandler helper = new ImageChangingHandler(MoreFragment.this);

	/** 显示版本更新对话框，按钮先隐藏*/
	static void showUpdateDialog(MoreFragment fragment) {
		// Inflated without a parent; the message view and both buttons are stored in the
		// fragment's fields, replacing references from any earlier dialog.
		View view = LayoutInflater.from(fragment.baseActivity).inflate(R.layout.common_dialog, null);
		fragment.dialogMessage = (TextView) view.findViewById(R.id.dialog_message);
		((TextView) view.findViewById(R.id.dialog_title)).setText("有新版本可用");
		fragment.dialogMessage.setText("正在检查更新，请稍后...");
		fragment.dialogCancelButton = (Button) view.findViewById(R.id.dialog_cancel);
		// Both buttons start hidden while the message reads "checking"; their click listeners are
		// attached only after show(), each given the fragment.
		fragment.dialogCancelButton.setVisibility(View.GONE);
		fragment.dialogCancelButton.setText("取消");
		fragment.dialogSureButton = (Button) view.findViewById(R.id.dialog_sure);
		fragment.dialogSureButton.setVisibility(View.GONE);
		fragment.dialogSureButton.setText("确定");
		// Each call makes a new Dialog and overwrites fragment.dialog, so onPause can dismiss only
		// the most recent one.
		fragment.dialog = new Dialog(fragment.baseActivity, R.style.blank_dialog);
		fragment.dialog.setContentView(view);
		fragment.dialog.show();
		fragment.dialogSureButton.setOnClickListener(new UpdateDownloadClickListener(fragment));
		fragment.dialogCancelButton.setOnClickListener(new UpdateDialogCancelListener(fragment));
	}

	/** 从3开始每秒执行一次的定时任务，先取消之前的任务*/
	static void startCountdownTimer(MoreFragment fragment) {
		// Countdown is reset to 3 before scheduling, so the first tick sees 3; Timer(true) runs
		// its thread as a daemon.
		fragment.countdown = 3;
		fragment.timer = new Timer(true);
		// Cancelling the earlier task stops it from firing again, so only one countdown task is
		// live at a time.
		if (fragment.countdownTask != null) {
			fragment.countdownTask.cancel();
		}
		fragment.countdownTask = new UpdateDialogCountdownTask(fragment);
		// Delay 0 and period 1000 ms: the task runs at once and then about every second, e.g.
		// ticks at 0 s, 1 s and 2 s while the count goes 3, 2, 1.
		fragment.timer.schedule(fragment.countdownTask, 0L, 1000L);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.logVerbose(tag, "MoreFragment onActivityCreated!");
		
		// Requires the host to be a BaseActivity, otherwise the cast throws ClassCastException;
		// all views below are looked up through the activity, so their ids must be in its view
		// hierarchy by now.
		baseActivity = (BaseActivity) getActivity();
		ApplicationManager.getInstance().addActivity(baseActivity);

		// 设置顶部标题
		titleView = (TextView) baseActivity.findViewById(R.id.more_title_tv);
		titleView.setText(getString(R.string.more_fragment_title));

		// 设置版本号
		versionText = (TextView) baseActivity.findViewById(R.id.more_version_tv);
		
		// 设置版本更新image
		versionImage = (ImageView) baseActivity.findViewById(R.id.more_version_iv);
		// If getPackageInfo throws, the trace is printed, versionTask stays null and no check
		// runs, but the rest of the setup still happens.
		try {
			versionName = baseActivity.getPackageManager().getPackageInfo(baseActivity.getPackageName(), 0).versionName;
			versionText.setText("V" + versionName);
			versionTask = new UpdateCheckTask(this);
			// The installed version name is the task's only parameter.
			versionTask.execute(new String[] { versionName });
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 版本更新控件
		updateLayout = (LinearLayout) baseActivity.findViewById(R.id.more_fragment_update_ll);
		
		imageLoader = new ImageLoader();
		viewPager = (ViewPager) baseActivity.findViewById(R.id.viewpager1);
		pagerIndicator = (PagerIndicator) getActivity().findViewById(R.id.pagerIndicator_picIndex);
		pageViews = new ArrayList();
		// Each of the four pages inflates the same item layout without a parent; only the image
		// URL differs.
		firstPage = LayoutInflater.from(baseActivity).inflate(R.layout.more_viewpager_item, null); // 初始化第一个item
		firstImage = (ImageView) firstPage.findViewById(R.id.more_viewpager_item_image); // 第一个item中imageview
		String url1 = AppConfig.webBaseUrl + getString(R.string.web_more1);
		// The URL is stored as the view's tag before loading starts, e.g. url1 is webBaseUrl
		// followed by the web_more1 string.
		firstImage.setTag(url1);
		imageLoader.displayImage(url1, firstImage);
		secondPage = LayoutInflater.from(baseActivity).inflate(R.layout.more_viewpager_item, null);
		secondImage = (ImageView) secondPage.findViewById(R.id.more_viewpager_item_image);
		String url2 = AppConfig.webBaseUrl + getString(R.string.web_more2);
		secondImage.setTag(url2);
		imageLoader.displayImage(url2, secondImage);
		thirdPage = LayoutInflater.from(baseActivity).inflate(R.layout.more_viewpager_item, null);
		thirdImage = (ImageView) thirdPage.findViewById(R.id.more_viewpager_item_image);
		String url3 = AppConfig.webBaseUrl + getString(R.string.web_more3);
		thirdImage.setTag(url3);
		imageLoader.displayImage(url3, thirdImage);
		fourthPage = LayoutInflater.from(baseActivity).inflate(R.layout.more_viewpager_item, null);
		fourthImage = (ImageView) fourthPage.findViewById(R.id.more_viewpager_item_image);
		String url4 = AppConfig.webBaseUrl + getString(R.string.web_more4);
		fourthImage.setTag(url4);
		imageLoader.displayImage(url4, fourthImage);
		// 加入页面
		pageViews.add(firstPage);
		pageViews.add(secondPage);
		pageViews.add(thirdPage);
		pageViews.add(fourthPage);
		viewPager.setAdapter(new BannerPagerAdapter(this));
		// One shared listener serves all four pages; onClick receives the clicked view, so the
		// pages can be told apart.
		ToolShortcutClickListener shortcutListener = new ToolShortcutClickListener(MoreFragment.this);
		firstPage.setOnClickListener(shortcutListener);
		secondPage.setOnClickListener(shortcutListener);
		thirdPage.setOnClickListener(shortcutListener);
		fourthPage.setOnClickListener(shortcutListener);
		// 指示点数量与页数一致
		pagerIndicator.setRoundCount(pageViews.size());

		// Attaches the six menu-row listeners.
		activity4Listeners();
		// Indicator taps and page swipes each get a listener holding the fragment, which couples
		// the two controls in both directions.
		pagerIndicator.setOnRoundClickListener(new TabSelectListener(this));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	/**
	 * Finds six rows in the activity by id and gives each a new listener that holds this fragment;
	 * the update row is the same view that is stored in updateLayout.
	 */
	private void activity4Listeners() {
		baseActivity.findViewById(R.id.more_fragment_abortus_ll).setOnClickListener(new AboutUsClickListener(this));
		baseActivity.findViewById(R.id.more_fragment_share_ll).setOnClickListener(new AppShareClickListener(this));
		baseActivity.findViewById(R.id.more_fragment_update_ll).setOnClickListener(new CheckUpdateClickListener(this));
		baseActivity.findViewById(R.id.more_fragment_helpbook_ll).setOnClickListener(new HelpClickListener(this));
		baseActivity.findViewById(R.id.more_fragment_protect_ll).setOnClickListener(new PrivacyClickListener(this));
		baseActivity.findViewById(R.id.more_fragment_copyright_ll).setOnClickListener(new CopyrightClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.logVerbose(tag, "MoreFragment onCreate!");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.logVerbose(tag, "MoreFragment onCreateView!");
		return inflater.inflate(R.layout.more_fragment, container, false);
	}
	
	
	@Override
	public void onDestroy() {
		// The null check covers a failed package-info lookup, where the task was never created;
		// cancel(true) also interrupts it if it is running.
		if(versionTask != null){
			versionTask.cancel(true);
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Dismissing on pause keeps the dialog from staying attached to an activity that is
		// leaving the foreground, which would leak its window.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/** 当fragment在前端的时候 静默线程随之重新开始*/
	@Override
	public void onResume() {
		super.onResume();

		// The update row is made clickable again on every resume.
		updateLayout.setClickable(true);
		
		// The banner always restarts from the first page.
		viewPager.setCurrentItem(0);

        //重新赋值
        if(!NetworkUtil.isNetworkAvailable(baseActivity)){
        	// Refreshed on every resume, before the auto-switch thread starts, so the thread
        	// begins with the current connectivity.
        	networkAvailable = false;
        }else{
        	networkAvailable =true;
        }
		// 启动图片自动切换线程
		autoSwitchThread = new Thread(new ImageChangingLoopRunnable(this));
		autoSwitchThread.start();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// fragment最后停止之前取消自动切换图片线程
		DebugLog.logVerbose(tag, "MoreFragment onStop,结束自动切换的线程");
		// The flag is cleared before the interrupt, so the loop stops whether it checks the flag
		// or the interruption.
		networkAvailable = false;
		autoSwitchThread.interrupt();
	}
}
