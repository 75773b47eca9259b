/*
 * Login screen with email and password fields, whose close, register, login and forgotten-password
 * controls are wired to separate listener classes. login() shows a loading dialog and then runs
 * LoginRunnable on a new thread; LoginHandler is created in onCreate alongside the DatabaseHelper.
 * The loginType intent extra decides whether the email is prefilled and whether leaving the screen
 * sends the fromLoginActivityBack broadcast.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.database.DatabaseHelper;

public class LoginActivity extends BaseActivity{
	final String TAG = LoginActivity.class.getSimpleName();
	
	//菜单组件
	private Button leftButton,loginButton,registButton;//左按钮,登录，注册
	private TextView titleText,forgetPasswordText;
	EditText emailEdit,passwordEdit;
	String userEmail,account,password;
	
	/**
	 * The "nothing" default is overwritten in onCreate by the intent extra, which may be null.
	 */
	String loginType = "nothing";
	LoginHandler loginHandler;
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static LoginActivity instance;
	DatabaseHelper dbHelper;
	
	/**
	 * Finishes, then broadcasts "fromLoginActivityBack" unless loginType is null,
	 * "checkLoginForResult" or "fromGiftFragment"; MainTabFragment registers a receiver for this
	 * action.
	 */
	final void finishWithBack(){
		finish();
		if(loginType != null && !loginType.equals("checkLoginForResult") && !loginType.equals("fromGiftFragment"))
			sendBroadcast(new Intent("fromLoginActivityBack"));
	}

	
	// do login
	protected final void login(){
		AppUtils.showLoadingDialog(this);		
		// The dialog is shown on the UI thread first, and the login work then runs on a separate
		// thread.
		new Thread(new LoginRunnable(this)).start();
	}
			
	/**
	 * Loads the QQ and Sina binding records stored for the given user id.
	 */
	protected final void loadBindings(String userid){
		dbHelper.loadQqBinding(userid);
		dbHelper.loadSinaBinding(userid);
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.login);
		
		instance = this;
		
		//读取来源
		loginType = getIntent().getStringExtra("loginType");
		DebugLog.logVerbose(TAG, "登录页面，loginType:" + loginType);
		
		//找到菜单中的组件
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setText(getString(R.string.close));
		leftButton.setBackgroundResource(R.drawable.xml_comm_right_btn_bg);
		leftButton.setVisibility(View.VISIBLE);
		
		titleText = (TextView) findViewById(R.id.topbar_title_tv);
		titleText.setText(getString(R.string.login_title));
		
		forgetPasswordText = (TextView) findViewById(R.id.login_forget_password);
				
		//按钮
		loginButton = (Button) findViewById(R.id.login_loginbtn);
		registButton = (Button) findViewById(R.id.login_registbtn);
		
		emailEdit = (EditText) findViewById(R.id.login_email);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		
		loginHandler = new LoginHandler(LoginActivity.this);
		
		dbHelper = new DatabaseHelper(LoginActivity.this);
		
		// The email field is prefilled from the "userEmail" extra only when arriving from a
		// logout.
		if(loginType != null && loginType.equals("fromMyselfFragmentLogout")){
			emailEdit.setText(getIntent().getStringExtra("userEmail"));
		}
				
		leftButton.setOnClickListener(new LoginCloseListener(this));
		
		registButton.setOnClickListener(new RegisterClickListener(this));
		
		loginButton.setOnClickListener(new LoginSubmitListener(this));
		
		forgetPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through finishWithBack, so it follows the same broadcast rule, and returning
		// true consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithBack();
			return true;
		}
		
		return super.onKeyDown(keyCode,event);
	}
	
}
