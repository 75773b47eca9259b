/*
 * Lets the user link QQ and Sina Weibo accounts, with a separate click listener on each row, while
 * the static saveQqToken and saveSinaToken write the resulting tokens onto the shared
 * AppUtils.userInfo. refreshBindButtons redraws both buttons from the bindQq and bindSina flags,
 * so the screen only reflects a flag change when it runs. The auth helpers and the
 * BindWeiboHandler callback are created once in onCreate and left package-visible for the listener
 * classes.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.auth.QqAuthHelper;
import com.brivovo.wanshida.auth.SinaAuthHelper;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.qq.weibo.oauth.OAuthParams;
import com.weibo.sdk.android.Oauth2AccessToken;

public class BindWeiboActivity extends BaseActivity {

	private TextView titleView;
	private Button leftButton;
	static final String TAG = BindWeiboActivity.class.getSimpleName();

	/**
	 * A bound account shows the yes label in gray with black text, and an unbound one shows the no
	 * label in orange with white text; QQ and Sina are set independently. With no current user it
	 * only logs an error and leaves the buttons as inflated.
	 */
	final void refreshBindButtons() {
		if (AppUtils.userInfo != null) {
			if (AppUtils.userInfo.bindQq) {
				qqButton.setText(getString(R.string.bind_weibo_yes));
				qqButton.setBackgroundResource(R.drawable.gray_btn);
				qqButton.setTextColor(getResources().getColor(R.color.black));
			} else {
				qqButton.setText(getString(R.string.bind_weibo_no));
				qqButton.setBackgroundResource(R.drawable.orange_btn);
				qqButton.setTextColor(getResources().getColor(R.color.white));
			}

			if (AppUtils.userInfo.bindSina) {
				sinaButton.setText(getString(R.string.bind_weibo_yes));
				sinaButton.setBackgroundResource(R.drawable.gray_btn);
				sinaButton.setTextColor(getResources().getColor(R.color.black));
			} else {
				sinaButton.setText(getString(R.string.bind_weibo_no));
				sinaButton.setBackgroundResource(R.drawable.orange_btn);
				sinaButton.setTextColor(getResources().getColor(R.color.white));
			}
		} else {
			DebugLog.logError(TAG, "currentUser==null");
		}
	}

	private RelativeLayout qqRel;
	private RelativeLayout sinaRel;
	private Button qqButton;
	private Button sinaButton;
	public static BindWeiboActivity instance = null;
	QqAuthHelper qqAuthHelper;
	SinaAuthHelper sinaAuthHelper;

	/**
	 * Marks QQ as bound and copies every OAuth field onto the shared user; this assumes
	 * AppUtils.userInfo is not null.
	 */
	public static void saveQqToken(OAuthParams v) {
		// Only the shared user changes here; the buttons show the change after refreshBindButtons
		// runs.
		AppUtils.userInfo.bindQq = true;
		AppUtils.userInfo.qqAccessToken = v.getAccessToken();
		AppUtils.userInfo.qqOpenId = v.getOpenId();
		AppUtils.userInfo.qqOpenKey = v.getOpenKey();
		AppUtils.userInfo.qqExpireTime = v.getExpiresIn();
		AppUtils.userInfo.qqRefreshToken = v.getRefreshToken();
		AppUtils.userInfo.qqClientId = v.getClientId();
	}

	/**
	 * Keeps the Sina token and its expiry time, turned into a string.
	 */
	public static void saveSinaToken(Oauth2AccessToken v) {
		AppUtils.userInfo.bindSina = true;
		AppUtils.userInfo.sinaToken = v.getToken();
		AppUtils.userInfo.sinaExpireIn = String.valueOf(v.getExpiresTime());
	}

	BindWeiboHandler weiboCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_weibo);
		instance = this;
		qqAuthHelper = new QqAuthHelper();
		sinaAuthHelper = new SinaAuthHelper();
		// The helpers and the callback are created before any listener is attached, so a click
		// cannot find them null.
		weiboCallback = new BindWeiboHandler(this);

		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.myself_fragment_bindweibo));
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		qqRel = (RelativeLayout) findViewById(R.id.bind_weibo_qq_rel);
		sinaRel = (RelativeLayout) findViewById(R.id.bind_weibo_sina_rel);
		qqButton = (Button) findViewById(R.id.bind_weibo_qq);
		sinaButton = (Button) findViewById(R.id.bind_weibo_sina);
		leftButton.setOnClickListener(new BindWeiboFinishListener(this));
		qqRel.setOnClickListener(new WeiboBindClickListener(this));
		sinaRel.setOnClickListener(new SinaBindClickListener(this));
		// Called last, once qqButton and sinaButton have been looked up; any earlier it would
		// dereference null buttons.
		refreshBindButtons();
	}

}
