/*
 * Shows the shop's news items. onCreate wires the list to a MerchantInfoAdapter built on the
 * merchants list and sends request 15 through GetDataService. onResult refills that same list from
 * the NewsListParser and tells the adapter to redraw.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.MerchantInfoAdapter;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.response.NewsListParser;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家资讯列表: 点击查看详情, 长按删除
 */
public class MenuMechantInfoActivity extends BaseActivity implements ServiceCallback {
	final String tag = MenuMechantInfoActivity.class.getSimpleName();
	private TextView titleView;
	private Button backButton;
	ListView merchantList;
	MerchantInfoAdapter adapter;
	/**
	 * onResult changes this list in place and then calls notifyDataSetChanged on the adapter that
	 * was built with it.
	 */
	List merchants = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_mechantinfo);
		DebugLog.logVerbose(tag, "MenuMechantInfoActivity onCreate!");
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.menu_mechantinfo_title));
		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new MechantCloseClickListener(this));

		merchantList = (ListView) findViewById(R.id.lv_mechant_info_list);
		adapter = new MerchantInfoAdapter(this, merchants);
		merchantList.setAdapter(adapter);
		merchantList.setOnItemClickListener(new MechantItemClickListener(this));
		merchantList.setOnItemLongClickListener(new MechantItemLongClickListener(this));

		AppUtils.showLoadingDialog(this);
		GetDataService.registerActivity(this);
		// The loading dialog shown above is dismissed in onResult when request 15 answers.
		GetDataService.addTask(new ApiRequest(15));
	}

	@Override
	public final void onResult(Object... params) {
		int requestCode = (Integer) params[0];
		switch (requestCode) {
		case 15:
			AppUtils.dismissLoadingDialog();
			// 请求15的结果就是解析器本身
			NewsListParser response = (NewsListParser) params[1];
			// Clearing first means a null response leaves an empty list instead of stale items.
			merchants.clear();
			if (response != null) {
				merchants.addAll(response.items);
			}
			adapter.notifyDataSetChanged();
			// An empty result, including a failed request, sets the list background to the no_data
			// drawable.
			if (merchants.size() == 0) {
				merchantList.setBackgroundResource(R.drawable.no_data);
			}
			break;
		default:
			break;
		}
	}
}
