/*
 * Shows a paged list of gifts for the first- and second-level category ids passed in the intent.
 * requestPage sends request type 6 with pageIndex and both ids. onResult appends each page to
 * giftList, which backs the adapter, and treats a page shorter than pageSize as the last one. The
 * refresh and load-more listeners created in onCreate are given this activity. markRefreshing only
 * sets a flag; when the next page arrives, onResult ends the pull-to-refresh state and clears the
 * old rows before appending, so the list is not emptied while a request is in flight.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.GiftListAdapter;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.GiftCatalog;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类下的礼品列表页面。
 */
public class GiftListActivity extends BaseActivity implements ServiceCallback {
	final String tag = GiftListActivity.class.getSimpleName();
	// 标题栏
	private TextView titleView;
	private Button backButton;
	private XListView listView;
	private GiftListAdapter adapter;
	/**
	 * The same list object backs the adapter, so changes show after notifyDataSetChanged.
	 */
	List giftList;
	// 标记是否还有更多数据，如果已经是最后一页，则为false
	boolean hasMore = true;
	// 当前显示的是第几页数据
	int pageIndex = 1;
	// 每页显示的数据
	private final int pageSize = 8;
	// 标记是否是第一次加载页面
	private boolean firstLoad = true;
	// 传递过来的二级分类id
	private String class2Id;
	// 传递过来的一级分类id
	private String class1Id;
	// 标记当前是否在刷新下拉列表
	boolean refreshing = false;
	// 显示网络异常的view
	private LinearLayout wholeView;

	/**
	 * 向服务器请求数据并更新列表
	 */
	void requestPage() {
		DebugLog.logVerbose(tag, "礼品列表页面，向服务器请求数据...page=" + pageIndex);
		// The blocking dialog appears only for the first request; later requests show no dialog
		// here.
		if (firstLoad) {
			AppUtils.showLoadingDialog(this);
			firstLoad = false;
		}
		// Registered before the task is queued, so this activity receives the result.
		GetDataService.registerActivity(this);
		Map<String, String> args = new HashMap<String, String>();
		// pageIndex is not changed here; whoever triggers a later page must set it first.
		args.put("pageIndex", String.valueOf(pageIndex));
		// Either id is null if the intent lacked it; HashMap accepts null values.
		args.put("class1_id", class1Id);
		args.put("class2_id", class2Id);
		// Request type 6 must match the case in onResult, where its result is handled.
		ApiRequest request = new ApiRequest(6, args);
		GetDataService.addTask(request);
	}

	/**
	 * 下拉刷新：标记刷新中，新的一页到达后再清空旧数据
	 */
	void markRefreshing() {
		// pageIndex is left untouched here.
		refreshing = true;
	}

	/**
	 * 通过服务器获取礼品数据成功后，更新列表
	 */
	@Override
	public final void onResult(Object... arg) {
		int type = (Integer) arg[0];
		switch (type) {
		case 6:
			AppUtils.dismissLoadingDialog();
			int returnCode = (Integer) arg[2];
			if (returnCode == 1
					|| returnCode == 3
					|| returnCode == 2) {
				// A failure on the first page hides the list behind the no-network background; on
				// any later page it is treated as the end of the data.
				if (pageIndex == 1) {
					listView.setVisibility(View.INVISIBLE);
					wholeView.setBackgroundResource(R.drawable.no_net);
				} else {
					AppUtils.showToast(this, "没有更多数据了");
					listView.setNoMoreData(true);
					hasMore = false;
				}
			} else {
				if (arg[1] != null) {
					GiftCatalog cata = (GiftCatalog) arg[1];
					if (cata != null && cata.items != null) {
						listView.showFooter();
						List gifts = cata.items;
						// A short page is the last one: 5 items (< 8) means no more, while 8
						// leaves load-more open. A last page of exactly 8 leads to one more
						// request, which ends the list.
						if (gifts.size() < pageSize) {
							listView.setNoMoreData(true);
							hasMore = false;
						} else {
							listView.setNoMoreData(false);
							hasMore = true;
						}
						// Old rows are dropped only now, after the replacement page has arrived.
						if (refreshing) {
							listView.onRefreshComplete();
							giftList.clear();
							refreshing = false;
						}
						giftList.addAll(gifts);
						int size = giftList.size();
						if (size > 0) {
							adapter.notifyDataSetChanged();
						}
					} else {
						// 如果获取的返回值为空，说明没有数据
						hasMore = false;
						// A success code with no items ends paging.
						listView.setNoMoreData(true);
					}

				}
			}
			break;
		}
	}

	/**
	 * 初始化活动，控件，监听器，请求第一页面数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.gift_list);
		titleView = (TextView) this.findViewById(R.id.topbar_title_tv);
		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		// The extra key is read exactly as spelled.
		titleView.setText(getIntent().getStringExtra("categotyName"));
		listView = (XListView) findViewById(R.id.gift_list_listview);
		wholeView = (LinearLayout) findViewById(R.id.gift_list_whole_view);
		giftList = new ArrayList();
		adapter = new GiftListAdapter(this, giftList);
		listView.setAdapter(adapter);
		class1Id = getIntent().getStringExtra("class1_id");
		class2Id = getIntent().getStringExtra("class2_id");
		backButton.setOnClickListener(new GiftListBackListener(this));
		listView.setOnItemClickListener(new GiftListItemClickListener(this));
		listView.setOnRefreshListener(new GiftListRefreshListener(this));
		listView.setOnLoadMoreListener(new GiftListLoadMoreListener(this));
		// The first request, with pageIndex 1 and firstLoad still true, so the loading dialog
		// shows.
		requestPage();
	}
}
