/*
 * Lets the user share text, plus an image for non-zero share types, through three buttons. The
 * ShareType intent extra picks the layout, title and content. With 0, a recommendation message
 * ending in the download URL is built. Any other value takes shareContent and imagePath from the
 * intent. Each button's click handling is a separate listener class that gets this activity. The
 * static helpers give those listeners a check for one installed package and an install prompt.
 */
package com.brivovo.wanshida.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.LocalImageLoader;
import com.brivovo.wanshida.dialog.DialogFactoryImpl;
import com.brivovo.wanshida.dialog.DialogFactory;
import com.brivovo.wanshida.tools.WrapTextView;

import java.util.List;

public class AppShareActivity extends BaseActivity {
	AppShareActivity self;
	String shareContent;// 分享的消息内容
	/**
	 * Filled on the first isWeixinInstalled call and reused after that, so a package installed
	 * later is not seen by this activity.
	 */
	List installedPackages;
	final String TAG = AppShareActivity.class.getSimpleName();
	boolean shared = false;// 判断是否已经分享
	private Button leftButton;

	private WrapTextView contentView;// 分享内容显示
	private ImageView imageView;
	// 腾讯、新浪按钮
	private Button tencentButton, sinaButton;// 分享到腾讯微博的图标按钮
	Button weixinButton;
	DialogFactory confirmDialog;
	private TextView titleView;

	private int shareType;
	private LocalImageLoader imageLoader;
	String imagePath;

	// 判断是否安装了微信（只查找非系统应用）
	static boolean isWeixinInstalled(AppShareActivity activity) {
		// Scans the cached list and stops at the first non-system package with the matching name.
		// A copy flagged as a system app counts as not installed.
		boolean installed = false;
		if (activity.installedPackages == null) {
			activity.installedPackages = activity.getPackageManager().getInstalledPackages(0);
		}
		for (int i = 0; i < activity.installedPackages.size(); i++) {
			PackageInfo info = (PackageInfo) activity.installedPackages.get(i);
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
					&& "com.tencent.mm".equals(info.packageName)) {
				installed = true;
				break;
			}
		}
		return installed;
	}

	// 提示下载安装微信
	static void showInstallWeixinDialog(AppShareActivity activity) {
		// The dialog factory is made on first use and kept on the activity, so later prompts reuse
		// it. WeixinShareCallback receives the activity.
		if (activity.confirmDialog == null) {
			activity.confirmDialog = new DialogFactoryImpl();
		}
		activity.confirmDialog.createConfirmDialog(activity.self,
				"您尚未安装微信，是否现在下载安装呢？",
				new WeixinShareCallback(activity)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives 0, the recommendation mode.
		shareType = getIntent().getIntExtra("ShareType", 0);
		if (shareType == 0) {
			setContentView(R.layout.appshare);// 与分享类型有关
			final String downloadUrl = String.format(AppConfig.downloadUrl,
					getString(R.string.shopid));
			shareContent = getResources().getString(R.string.app_name)
					+ "手机客户端挺好用的，推荐给大家，快来安装体验一下吧！" + downloadUrl;
		} else {
			setContentView(R.layout.weiboshare);
			shareContent = getIntent().getStringExtra("shareContent");
			imagePath = getIntent().getStringExtra("imagePath");

			// Only this branch creates the image loader and looks up the image view, so in mode 0
			// both stay null.
			imageLoader = new LocalImageLoader();
			imageView = (ImageView) findViewById(R.id.appshare_image);
			imageView.setTag(imagePath);
			imageLoader.displayLocalImage(2, imagePath, imageView);
		}
		// showInstallWeixinDialog uses self as the dialog context, so it needs this assignment to
		// have run first.
		self = this;
		contentView = (WrapTextView) findViewById(R.id.appshare_content_wtv);
		contentView.setText(shareContent);
		tencentButton = (Button) findViewById(R.id.appshare_tencent_btn);
		sinaButton = (Button) findViewById(R.id.appshare_sina_sure);
		weixinButton = (Button) findViewById(R.id.appshare_weixin_btn);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		if (shareType == 0) {
			titleView.setText(this.getString(R.string.more_app_share));
		} else {
			titleView.setText(this.getString(R.string.weibo_share));
		}

		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new AppShareCloseClickListener(this));

		// 新浪点击分享按钮
		sinaButton.setOnClickListener(sinaClickListener);
		// 设置分享到腾讯微博的按钮绑定点击事件
		tencentButton.setOnClickListener(tencentClickListener);
		// 微信
		weixinButton.setOnClickListener(weixinClickListener);

	}
	
	/**
	 * These field initialisers run when the activity is constructed, before onCreate. They are
	 * attached to the buttons at the end of onCreate.
	 */
	private View.OnClickListener tencentClickListener = new TencentShareClickListener(this);
	private View.OnClickListener sinaClickListener = new SinaShareClickListener(this);
	private View.OnClickListener weixinClickListener = new WeixinShareClickListener(this);

}
