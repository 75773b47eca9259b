/*
 * Last screen of phone binding: sets the title from the fromMyselfFragment extra as the earlier
 * steps do, prints the bound number, and wires its two buttons to separate close listeners.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;

/**
 * Final step of phone binding: confirms the number now stored on AppUtils.userInfo.
 */
public class BindPhone3 extends BaseActivity {
	private TextView infoView;
	private Button okButton;
	private Button leftButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_phone_3);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		infoView = (TextView) findViewById(R.id.bind_phone3_info);
		okButton = (Button) findViewById(R.id.bind_phone3_ok);
		if (getIntent().hasExtra("fromMyselfFragment")) {
			titleView.setText(getString(R.string.bindphone_title));
		} else {
			titleView.setText(getString(R.string.bindphone_title2));
		}
		// The number is set by BindPhone2 just before this screen opens; a null phone would print
		// as the word null.
		infoView.setText("您的账号已成功激活，绑定的手机号为" + AppUtils.userInfo.phone
				+ "，祝您使用愉快。");
		okButton.setOnClickListener(new CloseAllClickListener(this));
		leftButton.setOnClickListener(new BindPhone3FinishListener(this));
	}

}
