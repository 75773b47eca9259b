/*
 * Shows one order's details. onCreate fills the header labels from the order held by
 * ApplicationManager and reads the orderId extra. It then registers with GetDataService and queues
 * request 9 with that id. The service answers through onResult, which appends the returned dish
 * items to the list shared with OrderDetailAdapter, reveals the dish section and prints their
 * summed price from calculateTotalPrice. showCancelDialog builds a confirmation dialog whose two
 * buttons get listeners holding this activity.
 */
package com.brivovo.wanshida.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.adapter.OrderDetailAdapter;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.DishItem;
import com.brivovo.wanshida.model.OrderItem;
import com.brivovo.wanshida.service.ApiRequest;
import com.brivovo.wanshida.service.GetDataService;
import com.brivovo.wanshida.service.ServiceCallback;
import com.brivovo.wanshida.tools.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements ServiceCallback{
	final String tag=OrderDetailActivity.class.getSimpleName();
	
	/** * 按钮/标题/容器 */
	private View topBarLeftButton;
	
	private TextView titleView;
	
	/** * 订单相关 */
	private TextView 
	    stateView,exchangeCodeView,orderIdView, dateView, 
		timeView, personNameView, phoneNumView,personCountView, 
		productCountView,integralCountView,cancelReasonView,remarkView;
	
	private NoScrollListView dishListView;
	
	/**
	 * Raw list shared by reference with adapter, so onResult only needs addAll plus
	 * notifyDataSetChanged to refresh the rows; it starts empty and each result appends to it.
	 */
	List items;
	
	private OrderDetailAdapter adapter;
	
	/**
	 * floatLayout holds the total price and the cancel button and is visible only for state "1";
	 * dishInfoLayout is made visible by onResult once at least one dish arrives.
	 */
	private LinearLayout floatLayout,dishInfoLayout;  //两个layout
	
	private TextView totalPriceView;
	
	private Button cancelButton; //取消预定按钮
	
	/**
	 * Read in onCreate from ApplicationManager.getSelectedOrder, not fetched by orderId; every
	 * label except the dish list and total comes from it, so it and its state must be non-null.
	 */
	OrderItem order;       //从application获取到的单个订单的基础信息
	
	/**
	 * Kept as a field, not a local, so the dialog created by showCancelDialog stays reachable
	 * after that method returns.
	 */
	Dialog cancelDialog; //弹出式dialog
	
	private View blankView;  // 浮动布局显示时的占位空白
	
	/**
	 * Only sent as the orderId parameter of request 9; the header labels use order.orderFormId
	 * instead.
	 */
	private String orderId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.order_details);
		
		 /** * 获取按钮/标题/布局的引用 */
		topBarLeftButton=(Button)findViewById(R.id.topbar_left_btn);
		topBarLeftButton.setVisibility(View.VISIBLE);
		titleView=(TextView)findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.order_detail_title));
		
		/** * 获取订单相关控件的引用 */
		this.stateView=(TextView)findViewById(R.id.order_details_state);
		this.exchangeCodeView=(TextView)findViewById(R.id.order_details_exchange_code);
		this.orderIdView=(TextView)findViewById(R.id.order_details_order_id);
		this.dateView=(TextView)findViewById(R.id.order_details_date);
		this.timeView=(TextView)findViewById(R.id.order_details_time);
		this.personNameView=(TextView)findViewById(R.id.order_details_person_name);
		this.phoneNumView=(TextView)findViewById(R.id.order_details_phone_num);
		this.personCountView=(TextView)findViewById(R.id.order_details_person_count);
		this.productCountView=(TextView)findViewById(R.id.order_details_product_count);
		this.integralCountView=(TextView)findViewById(R.id.order_details_integral_count);
		this.cancelReasonView=(TextView)findViewById(R.id.order_details_cancel_reason);
		this.remarkView=(TextView)findViewById(R.id.order_details_remark);
		
		/** * 获取商品相关控件的应用 */
		this.dishInfoLayout=(LinearLayout)findViewById(R.id.order_details_dishinfo_lin);
		this.dishListView=(NoScrollListView)findViewById(R.id.order_details_listview);
		
		
		this.items=new ArrayList();
		adapter=new OrderDetailAdapter(this, items);
		dishListView.setAdapter(adapter);
		
		/** * 获取悬浮布局相关的内容 */
		this.floatLayout=(LinearLayout)findViewById(R.id.order_details_float_lin);
		this.totalPriceView=(TextView)findViewById(R.id.order_details_totalprice);
		this.cancelButton=(Button)findViewById(R.id.order_details_cancel);
		
		/** * 获取占位空白 */
		this.blankView=(View)findViewById(R.id.order_details_blankview);
		
		/** * 获取上一个Activity传递过来的orderId */
		Intent intent=getIntent();
		// May be null if the caller sent no extra; it is still put into the request map as is.
		this.orderId=intent.getStringExtra("orderId");
		
		DebugLog.logVerbose(tag, "获取到的orderId是:"+orderId);
		
		/** * 从application里面获取保存的session的引用 */
		this.order=((ApplicationManager)getApplication()).getSelectedOrder();
		
		/** * 部分控件的相关显示处理 */
		//设置订单状态
        String state=order.state;
        // Five separate checks map codes "1" to "5" to a text and a colour; any other code leaves
        // the label's layout text. Calling equals on state throws if the order has no state.
        TextView label=this.stateView;
        if(state.equals("1")){
            label.setText("等待确认");
            label.setTextColor(getResources().getColor(R.color.dark_red_text));
        }
        if(state.equals("2")){
            label.setText("已确认");
            label.setTextColor(getResources().getColor(R.color.dark_green_text));
        }
        if(state.equals("3")){
            label.setText("已验证");
            label.setTextColor(getResources().getColor(R.color.dark_green_text));
        }
        if(state.equals("4")){
            label.setText("已消费");
            label.setTextColor(Color.GRAY);
        }
        if(state.equals("5")){
            label.setText("已取消");
            label.setTextColor(Color.GRAY);
        }
        
        //设置“取消预定”按钮的显示
        String orderState=this.order.state;
        // Only a waiting order ("1") can be cancelled, so the floating bar and its blank
        // placeholder appear together and hide together.
        if(orderState.equals("1")){
        	floatLayout.setVisibility(View.VISIBLE);
        	blankView.setVisibility(View.VISIBLE);
        }else{
        	floatLayout.setVisibility(View.GONE);
        	blankView.setVisibility(View.GONE);
        }
        
        //设置预订码
        if(TextUtils.isEmpty(order.exchangeCode)){
        	exchangeCodeView.setVisibility(View.GONE);
        }else{
        	exchangeCodeView.setVisibility(View.VISIBLE);
        	String exchangeCodeStr="预订码："+order.exchangeCode;
        	exchangeCodeView.setText(exchangeCodeStr);
        }
        
        //设置预订号
        String orderIdStr="订单编号："+order.orderFormId;
        orderIdView.setText(orderIdStr);
        
        //设置预订日期、时间
        String dateTimeStr=order.orderDate;   //全的时间日期
        dateView.setText("预订日期："+dateTimeStr.substring(0, 10));
        timeView.setText("预订时间："+dateTimeStr.substring(11, 19));
        
        //设置联系人、联系电话
        personNameView.setText("联系人："+order.name);
        phoneNumView.setText("联系方式："+order.phone);
        
        //设置预订人数
        personCountView.setText("预订人数："+order.personCount);
        
        //设置总的商品数量
        if(TextUtils.isEmpty(order.productCount)){
        	productCountView.setVisibility(View.GONE);
        }else{
        	productCountView.setVisibility(View.VISIBLE);
            productCountView.setText("商品数量："+order.productCount);
        }
        
        //设置获得积分
        if(!TextUtils.isEmpty(order.integralCount)){
        	integralCountView.setVisibility(View.VISIBLE);
        	integralCountView.setText("奖励积分："+order.integralCount);
        }else{
        	integralCountView.setVisibility(View.GONE);
        }
        
        //设置取消订单的原因
        if(!TextUtils.isEmpty(order.cancelReason)&&order.state.equals("5")){  //5是已取消
        	cancelReasonView.setVisibility(View.VISIBLE);
        	cancelReasonView.setText("取消原因："+order.cancelReason);
        }else{
        	cancelReasonView.setVisibility(View.GONE);
        }
        
        //设置备注
        if(!TextUtils.isEmpty(order.remark)){
        	remarkView.setVisibility(View.VISIBLE);
        	remarkView.setText("备注："+order.remark);
        }else{
        	remarkView.setVisibility(View.GONE);
        }
        
        
        /** * 注册监听器 */
        //返回按钮的监听器
        topBarLeftButton.setOnClickListener(new OrderDetailFinishClickListener(this));
        
        //商品列表点击事件的监听
        dishListView.setOnItemClickListener(new OrderDetailItemClickListener(this));
        
        cancelButton.setOnClickListener(new CancelOrderClickListener(this));
        
        //注册监听器，请求数据
        GetDataService.registerActivity(this);
        // Request code 9 is what onResult checks for; the only parameter is orderId.
        ApiRequest request=new ApiRequest(9);
        Map<String, String> params=new HashMap<String,String>();
        params.put("orderId", orderId);
        request.params=params;
        GetDataService.addTask(request);
	}
	
	//计算商品列表商品的总价
	private String calculateTotalPrice(List items){
		double totalPrice=0;
		for(int i=0;i<items.size();i++){
			try{
				double price=Double.parseDouble(((DishItem)items.get(i)).productPrice);
			    int count=Integer.parseInt(((DishItem)items.get(i)).productCount);
			    totalPrice+=price*count;
			}catch(Exception e){
				e.printStackTrace();
				DebugLog.logError(tag, "商品价格或数量格式不正确！");
			}
		}
		return String.valueOf(totalPrice);
	}
	
	//弹出式dialog
	  protected final void showCancelDialog(){
	    	View view=LayoutInflater.from(this).inflate(R.layout.common_dialog, null);
	  		
	  		TextView tv=(TextView)view.findViewById(R.id.dialog_message);
	  		Button cancel=(Button)view.findViewById(R.id.dialog_cancel);
	  		Button sure=(Button)view.findViewById(R.id.dialog_sure);
	  		
	  		tv.setText("亲爱的用户：您确认取消本次订单吗？");
	  		cancel.setText("取消");
	  		sure.setText("确认");
	  		
	  		cancelDialog=new Dialog(this,R.style.blank_dialog);
	  		cancelDialog.setContentView(view);
	  		cancelDialog.show();
	  		cancel.setOnClickListener(new CancelDialogClickListener(this));
	  		sure.setOnClickListener(new ConfirmCancelClickListener(this));
	    }
	  
	@Override
	public final void onResult(Object... params) {
		// params holds request code, data and status, in that order.
		int requestCode=(Integer)params[0];
		if(requestCode==9){   //请求订单详情
			int status=(Integer)params[2];
			// Statuses 1, 2 and 3 and null data leave the screen unchanged: the dish section stays
			// as laid out and no total is shown.
			if(status==1
					||status==3
					||status==2
					||params[1]==null) {
				return;
			}
			else{
				List items=(List)params[1];
				// Appends to whatever is already in the list rather than replacing it.
				this.items.addAll(items);
				
				if(this.items.size()>0){   //没有商品时不显示商品列表
					dishInfoLayout.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
					
					//计算商品列表商品的总价
					totalPriceView.setText("￥"+calculateTotalPrice(this.items));
				}
			}
		}
	}
}
