/*
 * Change-password screen: submitChange shows the loading indicator and runs ChangePasswordRequest
 * on a new thread. The resultHandler created in onCreate is package-visible for that request and
 * for the listeners, and the oldPwd, newPwd and rePwd strings sit beside the three edit fields.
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

public class ChangePasswordActivity extends BaseActivity {

	private final String TAG = ChangePasswordActivity.class.getSimpleName();
	private Button leftButton;
	private Button okButton;
	private TextView titleView;
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText rePwdEdit;
	String oldPwd;
	String newPwd;
	String rePwd;
	ChangePasswordHandler resultHandler;

	protected final void submitChange() {
		// The loading indicator goes up on the UI thread before the request thread starts.
		AppUtils.showLoading(this);
		new Thread(new ChangePasswordRequest(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.change_password_title));

		oldPwdEdit = (EditText) findViewById(R.id.change_password_old);
		newPwdEdit = (EditText) findViewById(R.id.change_password_new);
		rePwdEdit = (EditText) findViewById(R.id.change_password_re);
		okButton = (Button) findViewById(R.id.change_password_ok);

		// Created before the listeners are attached, so it exists before any submit.
		resultHandler = new ChangePasswordHandler(this);

		leftButton.setOnClickListener(new ChangePasswordFinishListener(this));
		okButton.setOnClickListener(new ChangePasswordSubmitListener(this));
	}
}
