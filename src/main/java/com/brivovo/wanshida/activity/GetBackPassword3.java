/*
 * Third step of password recovery: setting the new password. onCreate reads the "userid" extra,
 * creates the ResetPasswordHandler and wires the back and submit listeners. submitNewPassword
 * shows the loading dialog and then runs ResetPasswordRunnable on a new thread, passing this
 * activity along.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;

/**
 * 修改密码的第三步
 */
public class GetBackPassword3 extends BaseActivity {

	private final String TAG = GetBackPassword3.class.getSimpleName();

	private TextView titleTextView;

	private Button backButton;

	EditText passwordEditText;

	EditText rePasswordEditText;

	private Button okButton;

	String userId;

	/**
	 * Neither newPassword nor confirmPassword is assigned in this class. They stay null until
	 * other code in the package sets them.
	 */
	String newPassword;

	String confirmPassword;
	
	ResetPasswordHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.getback_password3);

		backButton = (Button) findViewById(R.id.topbar_left_btn);

		backButton.setVisibility(View.VISIBLE);

		titleTextView = (TextView) findViewById(R.id.topbar_title_tv);

		titleTextView.setText(getString(R.string.getback_password_title));

		passwordEditText = (EditText) findViewById(R.id.getback_password3_password);

		rePasswordEditText = (EditText) findViewById(R.id.getback_password3_re_password);

		okButton = (Button) findViewById(R.id.getback_password3_ok);

		userId = getIntent().getStringExtra("userid");

		// Created on the UI thread in onCreate, before the submit listener is attached. It
		// therefore exists before any tap can lead to submitNewPassword.
		handler = new ResetPasswordHandler(this);
		
		backButton.setOnClickListener(new GetBackPassword3CloseListener(this));
		
		okButton.setOnClickListener(new PasswordSubmitClickListener(this));
		
	}

	/**
	 * 向服务器提交新的登陆密码
	 */
	protected final void submitNewPassword() {
		AppUtils.showLoading(this);
		new Thread(new ResetPasswordRunnable(this)).start();
	}

}
