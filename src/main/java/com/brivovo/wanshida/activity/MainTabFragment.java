/*
 * Main screen of the app: a TabHost with five custom indicators (menu, gift, product, myself,
 * more) that opens on index 2, the product tab. onCreate also registers TabSwitchReceiver for six
 * broadcast actions, including the ones LoginActivity sends. Each show*Fragment method adds a step
 * to the shared fragmentTransaction field. When its fragment field is null it replaces the content
 * of R.id.realtabcontent with a new instance under the tab's tag; otherwise it reattaches the kept
 * fragment. None of them commits. Back asks for confirmation, and onDestroy saves the login state
 * before ending the process.
 */
package com.brivovo.wanshida.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.ApplicationManager;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.dialog.DialogFactoryImpl;

public class MainTabFragment extends BaseActivity{
	final String TAG = MainTabFragment.class.getSimpleName();
	/**
	 * Indicator views inflated from tab_indicator, with the image at child 0 and the text at child
	 * 1.
	 */
	RelativeLayout menuTab,giftTab,productTab,myselfTab,moreTab;
	
	MenuFragment menuFragment;
	GiftFragment giftFragment;
	ProductFragment productFragment;
	MyselfFragment myselfFragment;
	MoreFragment moreFragment;
	   
	TabHost tabHost;
	
	/**
	 * Assigned at construction and again in onCreate.
	 */
	FragmentManager fragmentManager = getSupportFragmentManager();
	/**
	 * Shared transaction that the show* methods append to; it must be set before any of them is
	 * called.
	 */
	FragmentTransaction fragmentTransaction;
	
	int currentTab = 2;

    private Activity activity;
    private TabWidget tabWidget;

    @Override
	public void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState); 
    	DebugLog.logVerbose(TAG, "MainTabFragment onCreate");
		setContentView(R.layout.maintab_fragment);		
		activity = this;
		ApplicationManager.getInstance().addActivity(activity);
		
		//注册
		tabSwitchReceiver = new TabSwitchReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("fromLoginActivityLogin");
		filter.addAction("fromLoginActivityBack");
		filter.addAction("fromRegistBindPhone");
		filter.addAction("fromRegistBindFinish");
		filter.addAction("fromRegistNotBindPhone");
		filter.addAction("fromIntegralDetail");
		registerReceiver(tabSwitchReceiver,filter);

		fragmentManager = getSupportFragmentManager(); 		
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        // Assumes the TabHost's first child is a LinearLayout whose second child is the TabWidget;
        // if the layout changes, these casts fail.
        LinearLayout viewGroup = (LinearLayout) tabHost.getChildAt(0);
        TabWidget tabContainer = (TabWidget) viewGroup.getChildAt(1);
		//自定义菜单		
		menuTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabContainer, false); 
		TextView textView = (TextView) menuTab.getChildAt(1);
		ImageView image = (ImageView) menuTab.getChildAt(0);
		image.setBackgroundResource(R.drawable.xml_page1);
		textView.setText(activity.getString(R.string.main_tabbar_menu));		
							
		giftTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabContainer,false);									
		textView = (TextView) giftTab.getChildAt(1);
		image = (ImageView) giftTab.getChildAt(0);	
		image.setBackgroundResource(R.drawable.xml_page2);	
		textView.setText(activity.getString(R.string.main_tabbar_gift));
		
		productTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabContainer,false); 
		textView = (TextView) productTab.getChildAt(1);
		image = (ImageView) productTab.getChildAt(0);
		image.setBackgroundResource(R.drawable.xml_page3);
		textView.setText(activity.getString(R.string.main_tabbar_index));
		
		myselfTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabContainer,false); 
		textView = (TextView) myselfTab.getChildAt(1);
		image = (ImageView) myselfTab.getChildAt(0);
		image.setBackgroundResource(R.drawable.xml_page4);
		textView.setText(activity.getString(R.string.main_tabbar_user));	
		
		moreTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabContainer,false);  
		textView = (TextView) moreTab.getChildAt(1);
		image = (ImageView) moreTab.getChildAt(0);
		image.setBackgroundResource(R.drawable.xml_page5);
		textView.setText(activity.getString(R.string.main_tabbar_more));
		
		// setup() must run before addTab when the TabHost is found by id rather than provided by a
		// TabActivity.
		tabHost.setup();
		TabChangeListener tabChangeListener = new TabChangeListener(this);
		// The listener is set before any tab is added, so it also sees the selections made during
		// setup, including setCurrentTab(2).
		tabHost.setOnTabChangedListener(tabChangeListener);

		// The spec tags "menu", "gift", "product", "myself" and "more" are the same strings the
		// show* methods use as fragment tags.
		TabHost.TabSpec tab = tabHost.newTabSpec("menu");
		tab.setIndicator(menuTab);          
		tab.setContent(new TabContentFactoryImpl(getBaseContext()));       
		tabHost.addTab(tab);

		tab = tabHost.newTabSpec("gift");
		tab.setIndicator(giftTab);          
		tab.setContent(new TabContentFactoryImpl(getBaseContext()));     
		tabHost.addTab(tab);

		tab = tabHost.newTabSpec("product");
		tab.setIndicator(productTab);          
		tab.setContent(new TabContentFactoryImpl(getBaseContext()));         
		tabHost.addTab(tab);

		tab = tabHost.newTabSpec("myself");
		tab.setIndicator(myselfTab);          
		tab.setContent(new TabContentFactoryImpl(getBaseContext()));        
		tabHost.addTab(tab);
		// 添加
		tab = tabHost.newTabSpec("more");
		tab.setIndicator(moreTab);          
		tab.setContent(new TabContentFactoryImpl(getBaseContext()));        
		tabHost.addTab(tab);

		// Index 2 is "product", the third tab added.
		tabHost.setCurrentTab(2);
		DebugLog.printMessage("tabHost:" + tabHost);
			
	}
    private BroadcastReceiver tabSwitchReceiver;
	
	/**
	 * Both branches only add a step to fragmentTransaction; the caller must commit it.
	 */
	public final void showMenuFragment(){	
		if(menuFragment==null){
			MenuFragment fragment = new MenuFragment();
			fragmentTransaction.replace(R.id.realtabcontent, fragment,"menu");
		}else{
			fragmentTransaction.attach(menuFragment);
		}

	}
	
	public final void showGiftFragment(){
		if(giftFragment==null){
			GiftFragment fragment = new GiftFragment();
			fragmentTransaction.replace(R.id.realtabcontent, fragment,"gift");
		}else{
			fragmentTransaction.attach(giftFragment);
		}
	}
	
	public final void showProductFragment(){	
		if(productFragment==null){
			ProductFragment fragment = new ProductFragment();
			fragmentTransaction.replace(R.id.realtabcontent, fragment,"product");
		}else{
			fragmentTransaction.attach(productFragment);
		}
	}
	
	public final void showMyselfFragment(){
		if(myselfFragment==null){
			MyselfFragment fragment = new MyselfFragment();
			fragmentTransaction.replace(R.id.realtabcontent, fragment,"myself");
		}else{
			fragmentTransaction.attach(myselfFragment);
		}
	}
	
	public final void showMoreFragment(){
		if(moreFragment==null){
			MoreFragment fragment = new MoreFragment();
			fragmentTransaction.replace(R.id.realtabcontent, fragment,"more");
		}else{
			fragmentTransaction.attach(moreFragment);
		}
	}
	
	
	@Override
    protected void onDestroy() {
        DebugLog.logVerbose(TAG, TAG+" onDestory");
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(tabSwitchReceiver);
        //停止后台服务
        if(AppStartActivity.startIntent != null){
	        stopService(AppStartActivity.startIntent);
		}
				
		AppUtils.isDownloading = false;
	
		// Login state is stored so the next start knows whether the user was logged in;
		// AppUtils.userInfo being non-null is what counts as logged in.
		SharedPreferences preference = this.getSharedPreferences("user_info_sp", MODE_APPEND);
		SharedPreferences.Editor editor = preference.edit();
		

		// Example: if userInfo has bindQq true and bindSina false, hasLogin true and the user id
		// are written, and the user info and QQ binding are saved, but the Sina binding is not.
		if(AppUtils.userInfo!=null){
			DebugLog.logVerbose(TAG, "用户是登录状态，存储用户信息...");
			editor.putBoolean("hasLogin", true);
			editor.putString("userid", AppUtils.userInfo.userId);
			
			DatabaseHelper dbHelper = new DatabaseHelper(this);
			dbHelper.saveUserInfo();
			if(AppUtils.userInfo.bindQq){
				dbHelper.saveQqBinding();
			}
			if(AppUtils.userInfo.bindSina){
				dbHelper.saveSinaBinding();
			}
		}else{
			DebugLog.logVerbose(TAG, "用户是注销状态...");
			editor.putBoolean("hasLogin", false);
		}
		// commit() writes synchronously, so the preferences reach storage before the process is
		// killed below.
		editor.commit();
				
    	// Ends the process immediately after the login state is saved.
    	android.os.Process.killProcess(android.os.Process.myPid());
    	System.exit(1);	
        super.onDestroy();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows a confirmation dialog whose result goes to FinishCallback; returning true
		// keeps the default back handling from finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			new DialogFactoryImpl().createDialog(this,"确定要退出吗？",
					new FinishCallback(this)).show();
		    return true;
		}else{
			return super.onKeyDown(keyCode,event);
		}
	}
}
