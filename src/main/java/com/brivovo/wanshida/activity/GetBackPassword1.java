/*
 * First step of password recovery. onCreate inflates the form and publishes this screen in the
 * static instance field. It then attaches the back, submit and radio-button listeners, each given
 * this activity. The package-private fields for the account, address, keywordsId, url and userId
 * are not set here. They stay null unless the attached listeners or other code in the package fill
 * them in.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.BaseActivity;

/**
 * 修改密码的第一步
 */
public class GetBackPassword1 extends BaseActivity {

	private final String TAG = GetBackPassword1.class.getSimpleName();

	/**
	 * The two mode constants, 1 and 0, are the values the mode field is meant to hold.
	 */
	private final int modeOne = 1;
	private final int modeTwo = 0;

	/**
	 * Overwritten on each onCreate and never cleared in this class, so it points at the most
	 * recently created step-one screen.
	 */
	public static GetBackPassword1 instance = null;

	private TextView titleTextView;

	private Button backButton;

	private RadioButton emailRadio;

	private RadioButton phoneRadio;

	EditText accountEditText;

	private Button okButton;

	String address;

	String account;

	String keywordsId;

	String getbackUrl;

	String userId;

	/**
	 * Starts at 0, the value of modeTwo, before any radio button is checked.
	 */
	int mode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.getback_password1);

		instance = this;

		backButton = (Button) findViewById(R.id.topbar_left_btn);

		backButton.setVisibility(View.VISIBLE);

		titleTextView = (TextView) findViewById(R.id.topbar_title_tv);

		titleTextView.setText(getString(R.string.getback_password_title));

		emailRadio = (RadioButton) findViewById(R.id.getback_password1_radion1);

		phoneRadio = (RadioButton) findViewById(R.id.getback_password1_radion2);

		accountEditText = (EditText) findViewById(R.id.getback_password1_edittext);

		okButton = (Button) findViewById(R.id.getback_password1_ok);

		backButton.setOnClickListener(new GetBackPasswordCloseListener(this));

		okButton.setOnClickListener(new GetBackPasswordSubmitListener(this));

		emailRadio.setOnCheckedChangeListener(new EmailModeCheckListener(this));

		phoneRadio.setOnCheckedChangeListener(new PhoneModeCheckListener(this));

	}

}
