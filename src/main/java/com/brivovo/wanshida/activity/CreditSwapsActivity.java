/*
 * Runs the screen for exchanging credits (积分) and woo points (哇点) in both directions. onCreate
 * binds the views and shows the exchange-rate notice from the stored "p_credit" and "p_woo"
 * settings. It then attaches the input watchers and click listeners, each of which receives this
 * activity, and checks whether a woo account is bound. The convert buttons are wired and
 * CreditInfoLoadTask is started only when a network is available. refreshBindState runs in
 * onCreate and again in every onResume, so the bound flag and the bind prompt are rebuilt whenever
 * the screen returns.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.model.CreditsInfo;
import com.brivovo.wanshida.model.UserInfo;
import com.brivovo.wanshida.preference.SettingsStore;

/**
 * The package-private fields carry the inputs, amounts and server data. They can be reached by the
 * helper classes in this package that receive the activity.
 */
public class CreditSwapsActivity extends BaseActivity {

	CreditSwapsActivity activity;

	private TextView detailTextView;
	
	private RelativeLayout rootLayout;

	private ScrollView rootScrollView;
	
	TextView creditNumTextView;

	TextView wooNumTextView;

	TextView wooForCreditsTextView;

	TextView creditsForWooTextView;

	private LinearLayout bindLayout;

	private TextView bindTextView;
	
	private TextView noticeTextView;

	private Button creditConvertButton;

	private Button wooConvertButton;

	private Button backButton;

	EditText  creditEditText;

	EditText wooEditText;

	CharSequence creditInput;

	CharSequence wooInput;

	UserInfo userInfo;

	String creditAmount;

	String wooForCredits;

	String wooAmount;

	String creditsForWoo;

	String swapMessage;

	/**
	 * Written only by refreshBindState: true once a non-empty woo username is known.
	 */
	boolean bound = false;

	CreditsInfo accountInfo;
	
	private TextView titleTextView = null;
	
	/**
	 * Reads the shared AppUtils.userInfo and uses two different checks. The toast depends on the
	 * bindWoo flag, while the bind prompt and the bound flag depend on wooUsername. For example,
	 * if bindWoo is true and wooUsername is "", no toast appears, but the bind layout is shown and
	 * bound becomes false. A null userInfo triggers both. bindLayout must already be looked up
	 * before this runs.
	 */
	private void refreshBindState() {
		userInfo = AppUtils.userInfo;
		if (userInfo == null || !userInfo.bindWoo) {
			AppUtils.showToast(activity,
					"您尚未绑定哇点账号，请先绑定哇点账号");
		}
		if (userInfo == null || userInfo.wooUsername == null || "".equals(userInfo.wooUsername)) {
			bindLayout.setVisibility(View.VISIBLE);
			bound = false;
		} else {
			bindLayout.setVisibility(View.GONE);
			bound = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_credit_swaps);

		activity = this;
		
		detailTextView = (TextView) findViewById(R.id.tv_creadit_swaps_detail);

		detailTextView.setOnClickListener(new CreditSwapsRulesClickListener(this));

		rootScrollView = (ScrollView) findViewById(R.id.credit_swaps_root_sv);

		rootLayout = (RelativeLayout) findViewById(R.id.credit_swaps_root_rl);
		
		creditNumTextView = (TextView) findViewById(R.id.tv_creadit_swaps_creadit_num1);

		wooNumTextView = (TextView) findViewById(R.id.tv_creadit_swaps_creadit_2num);

		wooForCreditsTextView = (TextView) findViewById(R.id.tv_creadit_swaps_woo_num1);

		creditsForWooTextView = (TextView) findViewById(R.id.tv_creadit_swaps_woo_1num);

		bindLayout = (LinearLayout) findViewById(R.id.creadit_swaps_bind_ll);

		bindTextView = (TextView) findViewById(R.id.tv_creadit_swaps_bind2);
		
		bindTextView.setOnClickListener(new BindWooAccountClickListener(this));
		
		noticeTextView = (TextView) findViewById(R.id.integral_exchange_notice_rate_tv);
		
		// A setting that is unset or zero keeps the notice in its layout's default visibility.
		int credit = SettingsStore.getInt(activity, "p_credit");
		
		int woo = SettingsStore.getInt(activity, "p_woo");
		
		// The text is built only when both rates are positive. For credit=100 and woo=1, it reads
		// that every 100 credits exchange for 1 woo point. The 10% fee appears only in this text.
		if (credit > 0 && woo > 0) {
			noticeTextView.setText("说明：\n积分互换规则为每" + credit + "积分兑换 "
					+ woo + "个哇点。哇点兑换积分需额外扣除10%兑换手续费用。");
			noticeTextView.setVisibility(View.VISIBLE);
		}

		creditConvertButton = (Button) findViewById(R.id.btn_creadit_swaps_convert1);

		wooConvertButton = (Button) findViewById(R.id.btn_creadit_swaps_convert2);

		creditEditText = (EditText) findViewById(R.id.et_creadit_swaps_use_many);

		wooEditText = (EditText) findViewById(R.id.et_creadit_swaps_use_much);

		creditEditText.addTextChangedListener(new CreditInputWatcher(this));

		wooEditText.addTextChangedListener(new PointInputWatcher(this));

		// This call must come after bindLayout is found at the lookup above, or it would
		// dereference null.
		refreshBindState();

		titleTextView = (TextView) findViewById(R.id.topbar_title_tv);
		titleTextView.setText(getString(R.string.integral_exchange));

		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new CreditSwapsCloseListener(this));

		// Without a network, the convert buttons get no click listener, so taps do nothing, and no
		// credit data is loaded.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			creditConvertButton.setOnClickListener(new CreditExchangeClickListener(this));
			wooConvertButton.setOnClickListener(new PointExchangeClickListener(this));
			// 获取积分相关信息
			CreditInfoLoadTask task = new CreditInfoLoadTask(this);
			task.execute();
		} else {
			AppUtils.showToast(activity, "无网络，请检查设备网络状况");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshBindState();
	}

}
