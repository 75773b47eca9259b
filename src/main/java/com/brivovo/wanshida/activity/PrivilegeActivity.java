/*
 * Shows a promotion list with pull-to-refresh and load-more. requestPrivileges queues request 5
 * with the current page number. onResult appends the returned items to privileges, the list the
 * adapter displays, and on a refresh clears that list first. Listener classes receive this
 * activity, and the static helpers give them a way into its private members and private request
 * method. currentPage, hasMore and refreshing are package-visible fields that onResult reads.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.PrivilegeListAdapter;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.custom.ExceptionViewFactory;
import com.brivovo.wanshida.model.PrivilegeItem;
import com.brivovo.wanshida.model.PromotionPage;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.XListView;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivilegeActivity extends BaseActivity implements ServiceCallback{
	final String tag=PrivilegeActivity.class.getSimpleName();
	
	/**
	 * 协助监听器，需要保存的
	 */
	PrivilegeActivity activity;
	
	/** * 用于分页、更多、重新请求数据 */
	int currentPage=1;
	boolean hasMore=true;
	/**
	 * Shows the loading dialog only until the first non-empty page arrives.
	 */
	private boolean firstLoad=true;
	boolean refreshing=false;   //是否是点击更新列表
	
	/** * 全局ApplicationManager */
	private ApplicationManager appManager;
	
	/** * 控件引用 */
	private LinearLayout contentLayout;
	private Button backButton;
	private TextView titleView;
	private XListView listView;
	
	/**
	 * 获取的数据
	 */
	private PromotionPage response;
	private PrivilegeListAdapter adapter;
	ArrayList<PrivilegeItem> privileges;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privilege);
		DebugLog.logVerbose(tag, "PrivilegeDetailActivity onCreate!");
		this.appManager=(ApplicationManager)getApplication();
		
		activity=this;
		
		this.contentLayout=(LinearLayout)findViewById(R.id.privilege_content_ll);
		this.titleView=(TextView)findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.menu_privilege_title));
		this.listView=(XListView)findViewById(R.id.privilege_lv);
		
		//初始化顶部返回按钮
    	backButton=(Button)findViewById(R.id.topbar_left_btn);
    	backButton.setVisibility(View.VISIBLE);
    	
    	//给监听器设置好Activity
    	backButton.setOnClickListener(new PrivilegeCloseListener(activity)); //返回
        
        this.privileges=new ArrayList();
        this.adapter=new PrivilegeListAdapter(this,privileges);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new PrivilegeLoadMoreListener(activity));
        listView.setOnRefreshListener(new PrivilegePullRefreshListener(activity));
        listView.setOnItemClickListener(new PrivilegeItemClickListener(activity));
        
    	requestPrivileges();    
	}
	
	     static void requestPrivileges(PrivilegeActivity activity){
	    	 activity.requestPrivileges();
	     }

	     /** 清空列表 */
	     static void clearPrivileges(PrivilegeActivity activity){
	    	 activity.privileges.clear();
	    	 activity.adapter.notifyDataSetChanged();
	     }

	     /** 下拉刷新结束 */
	     static void stopRefreshing(PrivilegeActivity activity){
	    	 activity.listView.onRefreshComplete();
	     }

	     /**
	      * Sends currentPage as the "current_page" parameter, so the page must be set before this
	      * call.
	      */
	     private void requestPrivileges(){
	    	 if(firstLoad){
	    		 AppUtils.showLoading(activity);
	    	 }
			 GetDataService.registerActivity(activity);
			 
			 HashMap<String,String> params=new HashMap<String,String>();
		    	params.put("current_page", String.valueOf(currentPage)); 	 
		    	
			 GetDataService.addTask(new ApiRequest(5, params));
	     }

	     /**
	      * 默认的数据获取情况处理
	      */
		@Override
		public final void onResult(Object... params) {
			int requestCode=(Integer)params[0];
			Object data=params[1];
			int status=(Integer)params[2];
			switch(requestCode){
			case 5:
				response=(PromotionPage)data;
				// A null or empty page marks the list as ended; otherwise the items are appended.
				if(response!=null&&response.items!=null&&response.items.size()>0){
					listView.setVisibility(View.VISIBLE);
					firstLoad=false;
				if(!hasMore){    
					listView.setNoMoreData(true);
				}else{
					listView.setNoMoreData(false);
				}
				ArrayList temp=response.items;
				// On a refresh, the old rows are dropped only now that new ones exist, so a
				// refresh that returns nothing keeps them.
				if(refreshing){    
					listView.onRefreshComplete();
					privileges.clear();
					refreshing=false;
					hasMore=true;    //列表因为更新，又变为可显示“加载更多”的状态
				}
				this.privileges.addAll(temp);
				if(privileges.size()>0){
					adapter.notifyDataSetChanged();
				}
				listView.showFooter();
				}else{
					hasMore=false;
					listView.setNoMoreData(true);   //没有获得数据
				}

			  // Every status returns here after dismissing the loading dialog, so the dismiss at
			  // the end of the method is reached only for other request codes.
			  switch(status){
			  case 1:
			  case 3:
				  // Only a failure on page 1 swaps the list for an exception view (kind 0 here,
				  // kind 1 for status 2); later pages keep what is already shown.
				  if(currentPage==1){  //如果是第一次请求就出错,就需要在这里显示“网络异常”的提示界面
					listView.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					View child = ExceptionViewFactory.buildExceptionView(activity, 0);
					contentLayout.addView(child);
				  }
				  AppUtils.dismissLoadingDialog();
				  return;
			  case 2:
				  if (currentPage == 1) {  // 如果是第一次请求就出错，需要改变布局
						listView.setVisibility(View.GONE);
						contentLayout.setVisibility(View.VISIBLE);
						View child = ExceptionViewFactory.buildExceptionView(activity, 1);
						contentLayout.addView(child);
					}
				  AppUtils.dismissLoadingDialog();
				  return;
			  default:
				  AppUtils.dismissLoadingDialog();
				  return;
			  }
			default:
				break;
			}
			AppUtils.dismissLoadingDialog();
		}
	
}
