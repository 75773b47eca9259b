/*
 * Searches gifts by keyword and points filter and pages through the results. searchGifts sends
 * request type 37 with the URL-encoded keywords, integralFilter and pageIndex. onResult appends
 * each page to resultList, which backs the adapter, and uses a short page to mark the end.
 * onCreate only wires views and listeners, so no search runs until a listener acts. Those
 * listeners receive this activity, and the package-visible fields keywords, integralFilter,
 * pageIndex and hasMore are the inputs that searchGifts and onResult use.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.GiftListAdapter;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.DropdownPopup;
import com.brivovo.wanshida.tools.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftSearchActivity extends BaseActivity implements ServiceCallback {
	private final String tag = GiftSearchActivity.class.getSimpleName();
	// 标题栏
	private TextView titleView;
	// 下拉列表
	TextView popView;
	// 结果列表
	private XListView listView;
	GiftListAdapter adapter;
	/**
	 * Held as a View, so only View methods are used on it after the cast.
	 */
	private View backButton;
	private Button searchButton;
	// 搜索框
	EditText searchInput;
	// 过滤菜单的选项
	String[] popupItems;
	// 搜索结果集合
	List resultList;
	// 标记是否还有更多数据，如果已经是最后一页，则为false
	boolean hasMore = true;
	// 当前显示的是第几页数据
	int pageIndex = 1;
	// 每页显示的数据
	private final int pageSize = 8;
	// 积分过滤的方式，-1为显示全部礼品
	int integralFilter;
	// 过滤菜单
	DropdownPopup popupMenu;
	// 搜索关键词
	String keywords;
	// 显示网络异常的view
	private View wholeView;

	/**
	 * keywords must be set before calling, because URLEncoder.encode does not accept null.
	 */
	protected final void searchGifts() {
		DebugLog.logVerbose(tag, "用户登录状态:"
				+ (AppUtils.userInfo == null ? "未登录" : "已登录"));
		// -1 means all gifts; any other value is logged as the second filter mode.
		DebugLog.logVerbose(tag, "搜索类型:" + (integralFilter == -1 ? "全部" : "我能兑"));
		DebugLog.logVerbose(tag, "keywords:" + keywords);
		DebugLog.logVerbose(tag, "currentPage:" + pageIndex);
		AppUtils.showLoading(this);
		GetDataService.registerActivity(this);
		Map<String, String> args = new HashMap<String, String>();
		// UTF-8 is always supported in Java, so the catch is not reached in practice. If it were,
		// the keys after keywords would be missing and the request would still be sent.
		try {
			args.put("keywords", URLEncoder.encode(keywords, "UTF-8"));
			args.put("integralCount", String.valueOf(integralFilter));
			args.put("pageIndex", String.valueOf(pageIndex));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		ApiRequest request = new ApiRequest(37,
				args);
		GetDataService.addTask(request);
	}

	/**
	 * 通过服务器获取礼品数据成功后，更新列表
	 */
	@Override
	public final void onResult(Object... arg) {
		int type = (Integer) arg[0];
		switch (type) {
		case 37:
			AppUtils.dismissLoadingDialog();
			int returnCode = (Integer) arg[2];
			if (returnCode == 1
					|| returnCode == 3
					|| returnCode == 2) {
				// On the first page a failure means no results and shows the background view; on
				// later pages it means the end of the data.
				if (pageIndex == 1) {
					wholeView.setBackgroundResource(R.drawable.no_net);
					wholeView.setVisibility(View.VISIBLE);
					AppUtils.showToast(this, "未搜索到相关礼品");
				} else {
					AppUtils.showToast(this, "没有更多数据了");
					listView.setNoMoreData(true);
					hasMore = false;
				}
			} else {
				if (arg[1] != null) {
					// Hides the background view left by an earlier empty search.
					wholeView.setVisibility(View.GONE);// 隐藏列表背后的view
					listView.showFooter();
					List gifts = (List) arg[1];
					// A page shorter than 8 items ends paging; a full page leaves hasMore as it
					// was.
					if (gifts.size() < pageSize) {
						hasMore = false;
						listView.setNoMoreData(true);
					} else {
						listView.setNoMoreData(false);
					}
					// Results accumulate across pages; this method never clears resultList.
					resultList.addAll(gifts);
					int size = resultList.size();
					if (size > 0) {
						adapter.notifyDataSetChanged();
					}
				} else {
					// A success code with no payload also ends paging.
					hasMore = false;
					listView.setNoMoreData(true);
				}
			}
			break;
		}
	}
	/**
	 * 活动生命周期，控件初始化，监听器设置
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_search);
		titleView = (TextView) this.findViewById(R.id.topbar_title_tv);
		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(this.getString(R.string.gift_search_title));
		popView = (TextView) findViewById(R.id.gift_search_pop);
		searchInput = (EditText) findViewById(R.id.gift_search_content);
		searchButton = (Button) findViewById(R.id.gift_search_searchbtn);
		resultList = new ArrayList();
		listView = (XListView) findViewById(R.id.gift_search_listview);
		adapter = new GiftListAdapter(this, resultList);
		listView.setAdapter(adapter);
		wholeView = findViewById(R.id.gift_search_whole_view);
		// The popup is sized from AppUtils.screenWidth, which must already hold the screen width
		// when this activity opens.
		popupMenu = new DropdownPopup(this, AppUtils.screenWidth/21, AppUtils.screenWidth/40, AppUtils.screenWidth/4);
		popupItems = new String[] { this.getString(R.string.gift_search_pop1),
				this.getString(R.string.gift_search_pop2) };
		popupMenu.addItems(popupItems);
		backButton.setOnClickListener(new GiftSearchBackListener(this));
		popView.setOnClickListener(new GiftSearchPopupListener(this));
		// The selection callback is a public field on the popup, not a setter.
		popupMenu.onItemSelectedListener = new GiftSearchModeListener(this);
		popupMenu.selectable = true;
		searchButton.setOnClickListener(new GiftSearchClickListener(this));
		listView.setOnLoadMoreListener(new GiftSearchLoadMoreListener(this));
		listView.setOnItemClickListener(new GiftSearchItemClickListener(this));
	}
}
