/*
 * Shows the user's gift orders under three filters: all, not completed and completed. onCreate
 * picks the filter from the "orderState" extra, creates empty lists and sends request type 38
 * once. onResult takes the whole returned list, splits it by each item's state code into
 * notCompleteList and completeList, then calls loadOrders. loadOrders slices the current filter's
 * list locally, pageSize items at a time, into currentList, which backs the adapter, and sets
 * hasMore. After a non-empty load the not-completed count is saved to the local database under the
 * logged-in user's id.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.GiftOrderAdapter;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.GiftItem;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftOrderListActivity extends BaseActivity implements ServiceCallback {
	private final String tag = GiftOrderListActivity.class.getSimpleName();
	// 标题栏
	private TextView titleView;
	/**
	 * Hidden together with the list when the request fails.
	 */
	private RadioGroup radioGroup;
	//标题栏左按键
	private Button backButton;
	//数据为空或者错误时会显示的view
	private LinearLayout wholeView;
	//所有订单，待完成订单，完成订单的筛选按钮
	private RadioButton allRadio,notCompleteRadio,completeRadio;
	//所有订单列表，待完成订单列表，完成订单列表
	private List allList,notCompleteList,completeList;
    
	//当前过滤条件下的订单数据
	List currentList; 
	//标尺，表示还有更多数据
	boolean hasMore = true;
	//当前在第几页,默认第一页
	int pageIndex = 1;
	//页单位容量
	private int pageSize = 8;
	XListView listView;
	//列表适配器
	GiftOrderAdapter adapter;
	/**
	 * 根据当前过滤条件在某页中筛选数据
	 * @param filter 过滤条件
	 * @param page 第几页
	 */
	void loadOrders(String filter,int page){
		// Filters are "all", "notcom" and "fin"; any other string adds nothing and leaves hasMore
		// as it was. Rows are appended to currentList and never cleared here, and page starts at
		// 1. Example with 20 items: page 2 gives endIndex 16 < 20, so items 8 to 15 are added and
		// hasMore is true. Page 3 gives 24, which is capped at 20, so items 16 to 19 are added and
		// hasMore is false.
		if (filter.equals("all")) {
			//如果是所有订单列表
			int endIndex = pageSize*page;
			//最后的索引已经超过数组长度
			if(endIndex < allList.size()){
				hasMore = true;
			}else{
				hasMore = false;
				endIndex = allList.size();
			}
			// subList is only a view; addAll copies its elements into currentList.
			currentList.addAll(allList.subList(pageSize*(page-1), endIndex));			
		} else if (filter.equals("notcom")) {
			// 待完成订单
			int endIndex = pageSize*page;
			//最后的索引已经超过数组长度
			if(endIndex < notCompleteList.size()){
				hasMore = true;
			}else{
				hasMore = false;
				endIndex = notCompleteList.size();
			}
			currentList.addAll(notCompleteList.subList(pageSize*(page-1), endIndex));		
		} else if(filter.equals("fin")){
			//完成的订单列表
			int endIndex = pageSize*page;
			//最后的索引已经超过数组长度
			if(endIndex < completeList.size()){
				hasMore = true;
			}else{
				hasMore = false;
				endIndex = completeList.size();
			}
			currentList.addAll(completeList.subList(pageSize*(page-1), endIndex));
	    }
		// Reflects hasMore in the list footer, including a value left over from an earlier call.
		listView.setNoMoreData(!hasMore);
	}
	/**
	 * 让筛选按钮的选中状态与当前过滤条件一致
	 */
	void setRadioState() {
		// Exactly one button ends up checked when orderState is one of the three filters;
		// orderState must be non-null. Each setChecked can fire the shared change listener.
		allRadio.setChecked(orderState.equals("all"));
		notCompleteRadio.setChecked(orderState.equals("notcom"));
		completeRadio.setChecked(orderState.equals("fin"));
	}
	/**
	 * 获取订单列表后按状态分类并显示当前过滤条件下的数据
	 */
	@Override
	public final void onResult(Object... arg) {
		int type = (Integer) arg[0];
		switch (type) {
		// Matches the request type queued in onCreate.
		case 38:
			AppUtils.dismissLoadingDialog();
			int returnCode = (Integer) arg[2];
			if (returnCode == 1
					|| returnCode == 3
					|| returnCode == 2) {
				// A failure hides both the list and the filter buttons behind the no-network
				// background.
				listView.setVisibility(View.INVISIBLE);
				radioGroup.setVisibility(View.INVISIBLE);
				wholeView.setBackgroundResource(R.drawable.no_net);
			}
			else{
				if (arg[1] != null) {
					// Replaces the empty list made in onCreate with the full payload; the split
					// lists are appended to, not reset.
					allList = (List)arg[1];
					DebugLog.printObject(allList);
					DebugLog.logVerbose(tag, "本次获取的数量为:" + allList.size());
					int size = allList.size();
					// An empty result shows nothing and saves no count.
					if ( size > 0) {
						for (int i = 0;i < allList.size();i++) {
							GiftItem item = (GiftItem)allList.get(i);
							// States "1", "2", "3", "4" and "7" count as not completed; every
							// other value, including unknown ones, counts as completed.
							if (item.state.equals("1")||item.state.equals("2")||item.state.equals("3")||item.state.equals("4")||item.state.equals("7")) {
								notCompleteList.add(item);
							}else{
								completeList.add(item);
							}
						}
						listView.showFooter();
						// Shows the first slice for the active filter; pageIndex is 1 on the first
						// load.
						loadOrders(orderState, pageIndex);
						DebugLog.logVerbose(tag, "currentList.size():"+currentList.size());
						adapter.notifyDataSetChanged();
						//存储未完成订单的数量
						String userExtra = "notcompletegift="+notCompleteList.size();
						// The not-completed count is stored as a "notcompletegift=N" string for
						// the logged-in user, so AppUtils.userInfo must not be null at this point.
						localStore.saveUserExtraInfo(AppUtils.userInfo.userId, 0, userExtra);
					}
				}
			}
			break;
		}
	}
	/**
	 * 当前活动参数，表示选择了哪种状态的筛选
	 */
	String orderState;
	// 本地数据库，用于存储未完成订单数量
	private DatabaseHelper localStore;
	/**
	 * Sets up filters and lists, then queues a single request that returns every order; later
	 * paging happens in memory through loadOrders.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_order_list);
		titleView = (TextView) this.findViewById(R.id.topbar_title_tv);
		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(this.getString(R.string.gift_order_title));
		wholeView = (LinearLayout)this.findViewById(R.id.gift_order_whole_view);
        radioGroup = (RadioGroup)this.findViewById(R.id.gift_order_radiogroup);
        // Created before the request is queued, so onResult can save the count.
        localStore = new DatabaseHelper(this);
        allRadio = (RadioButton)this.findViewById(R.id.gift_order_radion1);
        notCompleteRadio = (RadioButton)this.findViewById(R.id.gift_order_radion2);
        completeRadio = (RadioButton)this.findViewById(R.id.gift_order_radion3);
        // One listener instance handles all three filter buttons.
        GiftOrderFilterListener listener = new GiftOrderFilterListener(this);
        allRadio.setOnCheckedChangeListener(listener);
        notCompleteRadio.setOnCheckedChangeListener(listener);
        completeRadio.setOnCheckedChangeListener(listener);
        listView = (XListView)this.findViewById(R.id.gift_order_listview);
        allList = new ArrayList();
        notCompleteList = new ArrayList();
        completeList = new ArrayList();
        currentList = new ArrayList();
        adapter = new GiftOrderAdapter(currentList,this);
        listView.setAdapter(adapter);
        backButton.setOnClickListener(new GiftOrderBackListener(this));
        listView.setOnLoadMoreListener(new GiftOrderLoadMoreListener(this));
        if (this.getIntent().hasExtra("orderState")) {
			// orderState is assigned before setChecked fires the listener; a value other than the
			// three filters checks no button, and loadOrders then adds nothing.
			orderState = this.getIntent().getStringExtra("orderState");
			if (orderState.equals("all")) {
				allRadio.setChecked(true);
			} else if (orderState.equals("notcom")) {
				notCompleteRadio.setChecked(true);
			} else if(orderState.equals("fin")){
				completeRadio.setChecked(true);
			}
		} else {
			//默认为所有订单
			orderState = "all";
			allRadio.setChecked(true);
		}
        //向服务器请求数据
        AppUtils.showLoading(this);
		GetDataService.registerActivity(this);
		Map<String, String> args = new HashMap<String, String>();
		args.put("pageIndex", String.valueOf(pageIndex));
		// Only page 1 is sent; the whole order list comes back in this one response.
		ApiRequest request = new ApiRequest(38, args);
		GetDataService.addTask(request);
	}

}
