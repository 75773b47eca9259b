/*
 * Lists the user's orders under three filters. onCreate picks the filter from the orderState extra
 * ("all", "notcom", "fin"), then requestOrders queues request 8 for all orders at once. onResult
 * stores them in allOrders and splits them by state into unfinished (1–3) and finished (4–5).
 * loadOrders copies one page of the chosen list into currentOrders, the list the adapter shows,
 * and toggles the "no more data" footer via canGetMore; the unfinished count is also saved through
 * DatabaseHelper. onActivityResult with result code 16 clears every list and fetches again from
 * page 1.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.OrderListAdapter;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.model.OrderItem;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.XListView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements ServiceCallback{
	final String tag=OrderListActivity.class.getSimpleName();
	
	/** * 按钮/标题/container/单选按钮 */
	private LinearLayout wholeLayout;
	
	private Button backButton; //返回上一级按钮
	
	private TextView titleView;  //标题
	
	private RadioGroup radioGroup;  // 过滤“订单状态”用的单选图标
	/**
	 * Only used to save the unfinished-order count after a successful fetch.
	 */
	private DatabaseHelper notifier;
	
	private RadioButton 
	    allRadioButton,   //全部的RadioButton
		unfinishedRadioButton,  //未完成的RadioButton
		finishedRadioButton;
	
	XListView listView;
	
	/** * 订单与分页 */
	private List allOrders;  //所有订单（保存所有请求得到的订单数据）
	
	private List unfinishedOrders;    //未完成的订单
	
	private List finishedOrders;   //已完成的订单
	
	/**
	 * The one list bound to adapter; loadOrders appends pages to it and clearOrderViews empties
	 * it.
	 */
	List currentOrders;  // 需要显示到当前List中的订单(显示的所有订单/未完成/已完成/情况不同)
	
	String orderState;   //订单筛选的状态
	
	/**
	 * Set by loadOrders (true while the chosen list extends past the current page) and forced
	 * false when a later fetch fails.
	 */
	boolean canGetMore = true;  //  在多次请求/加载的情况下，判断是否可以继续再加载的标志量
	
	/**
	 * 1-based; onResult also uses it to decide whether a failed fetch replaces the screen with the
	 * no-network background (page 1) or just ends paging.
	 */
	int page=1; // 当前显示到哪一页
	
	private int pageSize=8;  // 每一页显示的条目数
	
	OrderListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list);
		
		/**
		 * 获取按钮/标题/container/单选按钮 的获取
		 */
		this.titleView=(TextView)findViewById(R.id.topbar_title_tv);
		this.backButton=(Button)findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.order_title));
		this.wholeLayout=(LinearLayout)findViewById(R.id.order_whole_view);
		this.radioGroup=(RadioGroup)findViewById(R.id.order_radiogroup);
		this.notifier = new DatabaseHelper(OrderListActivity.this);
		
		this.allRadioButton=(RadioButton)findViewById(R.id.order_radion1);
		this.unfinishedRadioButton=(RadioButton)findViewById(R.id.order_radion2);
		this.finishedRadioButton=(RadioButton)findViewById(R.id.order_radion3);
		
		OrderFilterListener filterListener=new OrderFilterListener(this);
		allRadioButton.setOnCheckedChangeListener(filterListener);
		unfinishedRadioButton.setOnCheckedChangeListener(filterListener);
		finishedRadioButton.setOnCheckedChangeListener(filterListener);
		
		this.listView=(XListView)findViewById(R.id.order_listview);   //获得listview的引用
		
		
		allOrders=new ArrayList();  // 保存请求得到的所有状态的订单
		unfinishedOrders=new ArrayList();  //筛分出来的未完成订单
		finishedOrders=new ArrayList();   // 筛分出来的已完成订单
		currentOrders=new ArrayList();  // 当前需要显示的订单
		
	    adapter=new OrderListAdapter(this,currentOrders);
		listView.setAdapter(adapter);
		
		/** * 注册监听器 */
		//返回按钮的监听器
		backButton.setOnClickListener(new OrderListFinishClickListener(this));
		
		listView.setOnItemClickListener(new OrderItemClickListener(this));

		listView.setOnLoadMoreListener(new OrderListLoadMoreListener(this));
        
        /** * 获得intent带过来的约定状态的数据 并进行相应的筛选 */
        if(getIntent().hasExtra("orderState")){
        	this.orderState=getIntent().getStringExtra("orderState");
        	if(orderState.equals("all")){
        		allRadioButton.setChecked(true);
        	}else if(orderState.equals("notcom")){
        		unfinishedRadioButton.setChecked(true);
        	}else if(orderState.equals("fin")){
        		finishedRadioButton.setChecked(true);
        	}
        }else{  //默认显示“全部”订单
        	this.orderState="all";
        	allRadioButton.setChecked(true);
        }
        //注册监听器，请求服务器数据
    	requestOrders();    
        
	}
	
	/**
	 * Empties the rows on screen; the fetched and split lists stay, so a filter is paged again
	 * from them.
	 */
	static void clearOrderViews(OrderListActivity activity){
		activity.currentOrders.clear();
		activity.adapter.notifyDataSetChanged();
	}
	
	/**
	 * Request 8 carries no page parameter; paging is done locally over the whole result in
	 * loadOrders.
	 */
	private void requestOrders(){
		AppUtils.showLoading(this);
		DebugLog.logVerbose(tag, "向服务器请求数据...");
        GetDataService.registerActivity(this);
        GetDataService.addTask(new ApiRequest(8));
	}
	
	/**
	 * Appends page pageIndex (1-based) of the filtered list to currentOrders. Example with
	 * pageSize 8 and 20 orders: page 3 gives subList(16, 20) and canGetMore false.
	 */
	void loadOrders(String state,int pageIndex){   //加载数据（进行筛选，更多按键处理）
		if(state.equals("all")){
		    int end=pageIndex*pageSize;
			if(end<allOrders.size()){   //判断是否还可以有更多
				canGetMore=true;
	    	}else{
	    		canGetMore=false;
	    		end=allOrders.size();  //避免越界
	    	}
			int start=(pageIndex-1)*pageSize;
	    	currentOrders.addAll(allOrders.subList(start, end));
		}
		else if(state.equals("notcom")){
			int end=pageIndex*pageSize;
			if(end<unfinishedOrders.size()){   //判断是否还可以有更多
				canGetMore=true;
	    	}else{
	    		canGetMore=false;
	    		end=unfinishedOrders.size();   //避免越界
	    	}
			int start=(pageIndex-1)*pageSize;
			currentOrders.addAll(unfinishedOrders.subList(start, end));
		}
		else if(state.equals("fin")){
			int end=pageIndex*pageSize;
			if(end<finishedOrders.size()){   //判断是否还可以有更多
				canGetMore=true;
	    	}else{
	    		canGetMore=false;
	    		end=finishedOrders.size();   //避免越界
	    	}
			int start=(pageIndex-1)*pageSize;
			currentOrders.addAll(finishedOrders.subList(start, end));
		}
		
		DebugLog.logVerbose(tag, "canGetMore:"+canGetMore);
		listView.setNoMoreData(!canGetMore);  //判断是否还继续有数据的footer 来显示“无更多数据”
	}
	
	@Override
	public final void onResult(Object... params) {
		switch((Integer)params[0]){
		case 8:   //订单列表 获取所有的订单，然后根据单选按钮的情况再进行过滤显示
			AppUtils.dismissLoadingDialog();
			switch((Integer)params[2]){
			case 1:
			case 2:
			case 3:
				// Statuses 1 to 3 end the request without data.
				if(page==1){
					listView.setVisibility(View.INVISIBLE);
					//如果是第一次请求就网络出错，则显示背景
					radioGroup.setVisibility(View.INVISIBLE);
					wholeLayout.setBackgroundResource(R.drawable.no_net);					 
				}else{
					//不是第一次请求时，标记没有更多数据
					listView.setNoMoreData(true);
					canGetMore=false;
					AppUtils.showToast(this, "没有更多数据了");
					
				}
				break;
			default:   //成功获取数据的情况
				if(params[1]==null){
					return;
				}
				// Orders with a state outside 1–5 stay only in allOrders and so appear only under
				// "all".
				allOrders=(List)params[1];
				DebugLog.logVerbose(tag, "本次获取的数量为:"+allOrders.size());
				// With zero orders nothing is paged, the footer stays hidden and the count is not
				// saved.
				if(allOrders.size()>0){
					for(int i=0;i<this.allOrders.size();i++){
						OrderItem orderItem=(OrderItem)allOrders.get(i);
						if (orderItem.state.equals("1") || orderItem.state.equals("2")|| orderItem.state.equals("3")) {   //已经按确认的订单也算作未完成的订单
							unfinishedOrders.add(orderItem);
						}else if(orderItem.state.equals("4")||orderItem.state.equals("5")){
							finishedOrders.add(orderItem);
						}
					}
					listView.showFooter();   // 一次加载完成，展示footer
					// Uses the current page, so after creation or a refetch this shows page 1.
					loadOrders(this.orderState, page);
					
					DebugLog.logVerbose(tag, "currentList.size():"+currentOrders.size());
					this.adapter.notifyDataSetChanged();
					// Stored as "notcompletebook=" followed by the unfinished count, e.g.
					// "notcompletebook=3" for three orders in states 1–3.
					String extracontent = null;
					// Stores the number of unfinished orders for the logged-in user;
					// AppUtils.userInfo must be set here.
					extracontent = "notcompletebook="+ unfinishedOrders.size();						
					notifier.saveUserExtraInfo(AppUtils.userInfo.userId, 0, extracontent);
				}
				break;
		}
			  
			  break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 16 triggers this; the finished button is checked before the lists are
		// emptied, and page goes back to 1 so the fresh result fills the screen from the start.
		if(resultCode==16){
			finishedRadioButton.setChecked(true);   //跳转到“已完成”的订单列表界面
			allOrders.clear();
			unfinishedOrders.clear();
			finishedOrders.clear();
			currentOrders.clear();
			adapter.notifyDataSetChanged();
			page=1;
			requestOrders();
		}
	}
}
