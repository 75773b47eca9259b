/*
 * Shows the user's points history. onCreate first checks the network; without it, a view from
 * ExceptionViewFactory replaces the list. With a network it creates the local database helper and
 * starts IntegralLoadTask with the logged-in user's id. showIntegralList builds the adapter from
 * detailResult, which must be filled before it is called.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.IntegralDetailAdapter;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.ExceptionViewFactory;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.IntegralDetailResult;

import java.util.ArrayList;

/*
 * 积分明细页面
 */
public class IntegralDetailActivity extends BaseActivity {
	private final String tag = IntegralDetailActivity.class.getSimpleName();
	/**
	 * Alias of this activity, used where a Context is passed.
	 */
	IntegralDetailActivity self;
	ListView listView;

	IntegralDetailAdapter adapter;
	ArrayList records;
	IntegralDetailResult detailResult;

	private TextView titleView;
	private Button backButton;
	private Button rightButton;
	private LinearLayout wholeView;
	// 异常页面
	LinearLayout exceptionView;
	// 本地数据库
	DatabaseHelper localStore;

	/**
	 * 用获取到的积分明细初始化列表
	 */
	void showIntegralList() {
		// detailResult must be non-null here; null records leave the list without an adapter.
		records = detailResult.records;
		if (records != null) {
			// The current score is passed to the adapter together with the records.
			long total = detailResult.currentScore;
			adapter = new IntegralDetailAdapter(this, records, total);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integraldetail);
		self = this;
		listView = (ListView) findViewById(R.id.integral_detail_list);
		wholeView = (LinearLayout) this.findViewById(R.id.integraldetail_ll);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.integralDetail_title));

		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new IntegralBackListener(this));

		rightButton = (Button) findViewById(R.id.topbar_right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton
				.setBackgroundResource(R.drawable.xml_integral_detail_top_right_selector);
		rightButton
				.setOnClickListener(new IntegralBackBroadcastListener(this));
		exceptionView = (LinearLayout) findViewById(R.id.exception_ll);
		// 判断是否没有网络
		if (!NetworkUtil.isNetworkAvailable(self)) {
			// Without a network the exception page is added and the list is hidden; no load starts
			// and localStore stays null.
			exceptionView.setVisibility(View.VISIBLE);
			View exceptionPage = ExceptionViewFactory.buildExceptionView(self,
					0);
			exceptionView.addView(exceptionPage);
			listView.setVisibility(View.GONE);
		} else {
			// Only on this branch; AppUtils.userInfo must be non-null for the load task below.
			localStore = new DatabaseHelper(self);
			// 开启异步任务加载积分明细
			new IntegralLoadTask(this).execute(new String[] { AppUtils.userInfo.userId });
		}
	}
}
