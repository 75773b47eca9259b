/*
 * Second step of phone binding: shows the number received from BindPhone1, runs a one-second
 * resend countdown on a Handler, and sends code verification on a background thread through
 * BindPhoneCodeRunnable. onVerifyResult handles the reply; on success it saves the number on the
 * shared user and opens BindPhone3.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhone2 extends BaseActivity {
	private final String TAG = BindPhone2.class.getSimpleName();
	private Button okButton;
	private Button leftButton;
	private String keywordsId;
	private TextView titleView;
	String phoneNum;
	private TextView phoneView;
	EditText codeEdit;
	Button againButton;
	public static BindPhone2 instance = null;

	// 在后台线程中发起验证请求
	static void startVerifyRequest(BindPhone2 activity) {
		// A new thread for each call keeps the network request off the UI thread.
		new Thread(new BindPhoneCodeRunnable(activity)).start();
	}

	/**
	 * Each call takes one second off secondsLeft, then removes any pending countdownTask before
	 * posting it again for 1000 ms, so ticks do not stack up. The first call from onCreate moves
	 * 60 to 59 at once. Any exception, such as handler still being null, is only printed, and then
	 * no tick is posted.
	 */
	public final void countDown() {
		try {
			secondsLeft--;
			handler.removeCallbacks(countdownTask);
			handler.postDelayed(countdownTask, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	SmsCodeHandler verifyHandler;

	Handler handler;
	Runnable countdownTask = new ResendCountdownRunnable(this);
	int secondsLeft = 60;

	// 回调
	public final void onVerifyResult(String msg) {
		if (msg != null) {
			if (msg.contains("\"code\":100")) {
				// The number is stored before BindPhone3 starts, because that screen reads it from
				// AppUtils.userInfo in its onCreate.
				AppUtils.userInfo.phone = phoneNum;
				Intent intent = new Intent(BindPhone2.this, BindPhone3.class);
				if (getIntent().hasExtra("fromMyselfFragment")) {
					intent.putExtra("fromMyselfFragment", "yes");
				}
				startActivityForResult(intent, 1);
			} else {
				try {
					JSONObject o = new JSONObject(msg);
					if (!o.isNull("message")) {
						AppUtils.showToast(this, o.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			AppUtils.showToast(this, "验证失败");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_phone_2);
		instance = this;
		okButton = (Button) findViewById(R.id.bind_phone2_ok);
		againButton = (Button) findViewById(R.id.bind_phone2_again);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		// 基本信息
		phoneView = (TextView) findViewById(R.id.bind_phone2_phonenum);
		codeEdit = (EditText) findViewById(R.id.bind_phone2_yzm);

		if (getIntent().hasExtra("fromMyselfFragment")) {
			titleView.setText(getString(R.string.bindphone_title));
		} else {
			titleView.setText(getString(R.string.bindphone_title2));
		}
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);

		// Created on the UI thread in onCreate, so its posts run there; it must exist before the
		// countDown call further down.
		handler = new Handler();
		verifyHandler = new SmsCodeHandler(this);

		// The key "keywordsID" matches the extra that BindPhone1 puts.
		keywordsId = getIntent().getStringExtra("keywordsID");
		phoneNum = getIntent().getStringExtra("phoneNum");
		phoneView.setText("您的手机号为：" + phoneNum);

		countDown();// counting down 60 seconds before regaining the SMS

		leftButton.setOnClickListener(new BindPhone2CloseListener(this));
		okButton.setOnClickListener(new VerifyCodeListener(this));
	}

}
