/*
 * Shows the logged-in user's profile and counts, or sends the user to the login screen.
 * onActivityCreated creates a DatabaseHelper, finds views in the host activity and attaches
 * listeners that each receive this fragment. onResume branches on the global AppUtils.userInfo.
 * When a user is set, it fills in the email and nickname and runs UserInfoRefreshTask. Otherwise
 * it hides the user section and starts LoginActivity for a result with request code 1.
 * refreshUserStatistics loads the counts from the database into four text views; logout saves the
 * user, clears the global user and reopens the login screen.
 */
package com.brivovo.wanshida.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseFragment;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.CardDetail;

/**
 * 我的界面Fragment
 */
public class MyselfFragment extends BaseFragment{

	/** 顶部标题*/
	private TextView titleView;

	/** 商场签到button*/
	private Button signButton;

	/** 用户昵称、邮箱*/
	private TextView nicknameView, emailView;

	/** 注销button*/
	private Button logoutButton;

	/** 登录用户信息部分layout*/
	private LinearLayout loginLayout;

	/** 未完成的订单*/
	private LinearLayout notCompleteOrderLayout;

	/** 当前积分*/
	private LinearLayout currentIntegralLayout;

	/** 用户统计数字*/
	TextView notCompleteOrderView;
	
	/**
	 * Count of gifts exchanged, filled by refreshUserStatistics.
	 */
	TextView exchangeGiftView;
	
	/**
	 * Current points, filled by refreshUserStatistics and copied back to the global user.
	 */
	TextView currentIntegralView;
	
	/**
	 * Total points, filled by refreshUserStatistics.
	 */
	TextView totalIntegralView;

	/** 兑换礼品*/
	private LinearLayout exchangeGiftLayout;

	/** 个人信息修改跳转按钮*/
	private Button infoButton;

	/** 绑定手机部分layout*/
	private LinearLayout bindPhoneLayout;

	/** 修改密码部分layout*/
	private LinearLayout changePasswordLayout;

	/** 绑定微博的layout*/
	private LinearLayout bindWeiboLayout;

	/** 绑定woo的layout*/
	private LinearLayout bindWooLayout;

	/** 积分兑换的layout*/
	LinearLayout integralExchangeLayout;

	/** 积分兑换的标识*/
	TextView exchangeFlagView;

	/** 订单部分的layout*/
	private LinearLayout orderLayout;

	/** 总计积分部分layout*/
	private LinearLayout totalIntegralLayout;

	/** 积分明细layout*/
	private LinearLayout integralDetailLayout;
	
	/** vip卡layout*/
	private LinearLayout vipCardLayout;
	
	/** 意见部分layout*/
	private LinearLayout suggestionLayout;
	
	/** 数据库工具类*/
	DatabaseHelper userService;
	
	/**
	 * Host activity, saved in onActivityCreated; it is the context for the logout intent.
	 */
	Activity hostActivity;

	/**
	 * Log tag, the simple class name "MyselfFragment".
	 */
	private final String tag = MyselfFragment.class.getSimpleName();
	
	/** 当前用户统计信息*/
	CardDetail currentUserInfo;

	/** 从数据库读取当前用户的统计数字并显示*/
	static void refreshUserStatistics(MyselfFragment fragment) {
		// Needs AppUtils.userInfo and the CardDetail returned for its userId to be non-null; each
		// call reloads the counts from the database.
		fragment.currentUserInfo = fragment.userService.loadUserExtraInfo(AppUtils.userInfo.userId);
		// Counts go through String.valueOf because setText(int) would treat the number as a string
		// resource id.
		fragment.notCompleteOrderView.setText(String.valueOf(fragment.currentUserInfo.notCompleteOrder));
		fragment.exchangeGiftView.setText(String.valueOf(fragment.currentUserInfo.exchangeGift));
		fragment.currentIntegralView.setText(String.valueOf(fragment.currentUserInfo.currentIntegral));
		fragment.totalIntegralView.setText(String.valueOf(fragment.currentUserInfo.totalIntegral));
		// The current points are written back to the global user, so later readers of
		// AppUtils.userInfo see the value just loaded.
		AppUtils.userInfo.integral = fragment.currentUserInfo.currentIntegral;
	}

	/** 注销*/
	protected final void logout(){
		// The database writes run only while a user is set; with no user the method logs an error
		// and still shows the toast and opens the login screen.
		if(AppUtils.userInfo != null){
		// 写入注销用户信息
		userService.saveUserInfo();
		// QQ and Sina bindings are saved only when their flags are true.
		if(AppUtils.userInfo.bindQq){
			userService.saveQqBinding();
		}
		if (AppUtils.userInfo.bindSina) {
			userService.saveSinaBinding();
		}
		}else{
			DebugLog.logError(tag, "Utility.currentUser == null");
		}
		AppUtils.showToast(getActivity(), "注销成功");
		// Cleared only after the saves above, which read the user; from here onResume's logged-out
		// branch applies.
		AppUtils.userInfo = null;
		Intent intent = new Intent(hostActivity, LoginActivity.class);
		intent.putExtra("loginType", "fromMyselfFragmentLogout");
		// The email comes from the text view that onResume filled, so it is still available after
		// userInfo is cleared.
		intent.putExtra("userEmail", emailView.getText().toString());
		// Request code 1, the same one onResume uses for the login-on-resume case.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.logVerbose(tag, "MyselfFragment onActivityCreated!");
		// 数据库工具类
		userService = new DatabaseHelper(getActivity());
		hostActivity = getActivity();
		ApplicationManager.getInstance().addActivity(hostActivity);
		// The title and the left button are looked up in the host activity, so this fragment
		// changes the shared top bar, making the left button visible with the sign-in text.
		titleView = (TextView) hostActivity.findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.myself_fragment_title));
		signButton = (Button) hostActivity.findViewById(R.id.topbar_left_btn);
		signButton.setVisibility(View.VISIBLE);
		signButton.setBackgroundResource(R.drawable.xml_comm_right_btn_bg);
		signButton.setText("签到");
		nicknameView = (TextView) hostActivity.findViewById(R.id.myself_fragment_userNickName);
		emailView = (TextView) hostActivity.findViewById(R.id.myself_fragment_userEmail);
		loginLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_lin);
		logoutButton = (Button) hostActivity.findViewById(R.id.myself_fragment_loginout);
		infoButton = (Button) hostActivity.findViewById(R.id.myself_fragment_myself_info);
		notCompleteOrderLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_notcomplete_order);
		currentIntegralLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_current_integral);
		exchangeGiftLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_exchange_gift);
		totalIntegralLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_total_integral);
		notCompleteOrderView = (TextView) hostActivity.findViewById(R.id.myself_fragment_num1);
		exchangeGiftView = (TextView) hostActivity.findViewById(R.id.myself_fragment_num2);
		currentIntegralView = (TextView) hostActivity.findViewById(R.id.myself_fragment_num3);
		totalIntegralView = (TextView) hostActivity.findViewById(R.id.myself_fragment_num4);
		bindPhoneLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_bindphone);
		changePasswordLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_change_password);
		bindWooLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_bindwoo);
		integralExchangeLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_integral_exchange);
		orderLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_order);
		
		// Each listener below receives this fragment, so it can reach the fragment's fields and
		// its logout method.
		signButton.setOnClickListener(new SignInClickListener(this));
		integralDetailLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_integral_detail);
		integralDetailLayout.setOnClickListener(new IntegralDetailStartClickListener(this));
		bindWeiboLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_bindweibo);
		bindWeiboLayout.setOnClickListener(new BindWeiboClickListener(this));
		exchangeFlagView = (TextView) hostActivity.findViewById(R.id.myself_integral_exchange_flag);
		integralExchangeLayout.setOnClickListener(new CreditSwapClickListener(this));
		exchangeGiftLayout.setOnClickListener(new GiftOrderListClickListener(this));
		suggestionLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_suggestion);
		suggestionLayout.setOnClickListener(new LeaveMessageClickListener(this));
		bindWooLayout.setOnClickListener(new BindWooClickListener(this));
		infoButton.setOnClickListener(new MyselfInfoClickListener(this));
		orderLayout.setOnClickListener(new OrderListAllClickListener(this));
		bindPhoneLayout.setOnClickListener(new BindPhoneClickListener(this));
		changePasswordLayout.setOnClickListener(new ChangePasswordClickListener(this));
		// The current-points row and the points-detail row use different listener classes,
		// IntegralDetailResultClickListener and IntegralDetailStartClickListener.
		currentIntegralLayout.setOnClickListener(new IntegralDetailResultClickListener(this));
		// 总计积分
		totalIntegralLayout.setOnClickListener(new MenuMembershipCardClickListener(this));
		vipCardLayout = (LinearLayout) hostActivity.findViewById(R.id.myself_fragment_vipcard);
		vipCardLayout.setOnClickListener(new MembershipCardClickListener(this));
		notCompleteOrderLayout.setOnClickListener(new OrderListNotCompleteClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.logVerbose(tag, "MyselfFragment onCreate!");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.logVerbose(tag, "MyselfFragment onCreateView!");
		return inflater.inflate(R.layout.myself_fragment, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.logVerbose(tag, "MyselfFragment onResume!");
		// Logged-in state is decided only by whether the global AppUtils.userInfo is null.
		if(AppUtils.userInfo != null){
			loginLayout.setVisibility(View.VISIBLE);
			emailView.setText(AppUtils.userInfo.email);
			nicknameView.setText(AppUtils.userInfo.nickname);
			// A new task is made on every resume because an AsyncTask instance can execute only
			// once.
			new UserInfoRefreshTask(this).execute();
		}else{
			loginLayout.setVisibility(View.GONE);
			// While no user is set, every resume starts the login screen again, including the
			// resume that follows returning from it.
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.putExtra("loginType", "fromMyselfFragmentLogin");
			startActivityForResult(intent, 1);
		}
	}
}
