/*
 * First step of phone binding: shows whether the shared user already has a phone, and
 * onSendCodeResult handles the server's reply to a code request by opening BindPhone2 with the
 * phone number and keyword id. The submit and close listeners receive this activity, and the
 * static instance points at the most recently created one.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhone1 extends BaseActivity {

	final String TAG = BindPhone1.class.getSimpleName();
	EditText phoneEdit;
	private String keywordsId = "";
	private TextView titleView;
	String phoneNum = "";
	private Button okButton;
	private Button leftButton;
	private TextView hasPhoneView;
	public static BindPhone1 instance = null;

	// 回调
	public final void onSendCodeResult(String msg) {
		// A null reply counts as a failed send. Success is a raw substring test, so the text must
		// hold "code":100 with no space after the colon; any other reply is parsed only to show
		// its message field.
		if (msg != null) {
			if (msg.contains("\"code\":100")) {
				AppUtils.showToast(this, "验证码已发送");
				Intent intent = new Intent(BindPhone1.this, BindPhone2.class);
				intent.putExtra("keywordsID", keywordsId);
				intent.putExtra("phoneNum", phoneNum);
				if (getIntent().hasExtra("fromMyselfFragment")) {
					intent.putExtra("fromMyselfFragment", "yes");
				}
				// Request code 4; the fromMyselfFragment flag is passed on so the next screen
				// chooses the same title.
				startActivityForResult(intent, 4);
			} else {
				try {
					JSONObject o = new JSONObject(msg);
					if (!o.isNull("message")) {
						AppUtils.showToast(this, o.getString("message"));
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON only prints its stack trace, so the user sees
					// no toast.
					e.printStackTrace();
				}
			}
		} else {
			AppUtils.showToast(this, "验证码发送失败");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_phone_1);
		instance = this;
		okButton = (Button) findViewById(R.id.bind_phone1_ok);
		phoneEdit = (EditText) findViewById(R.id.bind_phone1_phonenum);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		hasPhoneView = (TextView) findViewById(R.id.bind_phone1_hasphone);

		// TextUtils.isEmpty covers both a null and an empty phone, but AppUtils.userInfo itself
		// must not be null here.
		if (TextUtils.isEmpty(AppUtils.userInfo.phone)) {
			hasPhoneView.setText("您尚未绑定手机号");
		} else {
			hasPhoneView.setText("您已绑定的手机号为" + AppUtils.userInfo.phone);
		}

		if (getIntent().hasExtra("fromMyselfFragment")) {
			titleView.setText(getString(R.string.bindphone_title));
		} else {
			titleView.setText(getString(R.string.bindphone_title2));
		}
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new BindPhoneCloseListener(this));

		okButton.setOnClickListener(new BindPhoneSubmitListener(this));
	}

}
