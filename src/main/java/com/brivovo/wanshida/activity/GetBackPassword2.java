/*
 * Second step of password recovery: entering a verification code. onCreate reads the "address",
 * "keywordsID", "getbackPasswordUrl" and "userid" extras, shows the address and starts the
 * countdown. It then creates the VerifyCodeHandler and wires the back and confirm listeners.
 * Network work runs on new threads: requestVerifyCode starts VerifyCodeRunnable, and resendCode
 * starts FetchUidRunnable. Each receives this activity.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;

/**
 * 修改密码的第二步
 */
public class GetBackPassword2 extends BaseActivity {

	private final String TAG = GetBackPassword2.class.getSimpleName();

	public static GetBackPassword2 instance = null;

	private TextView titleTextView;

	private Button backButton;

	private TextView phoneTextView;

	EditText codeEditText;

	private Button submitButton;

	Button repeatButton;

	String address = "";

	private String keywordsId = "";

	String verifyCode;

	String userId;
	
	VerifyCodeHandler resultHandler;
	
	Handler handler;
	
	String getbackUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.getback_password2);

		instance = this;

		backButton = (Button) findViewById(R.id.topbar_left_btn);

		backButton.setVisibility(View.VISIBLE);

		titleTextView = (TextView) findViewById(R.id.topbar_title_tv);

		titleTextView.setText(getString(R.string.getback_password_title));

		phoneTextView = (TextView) findViewById(R.id.getback_password2_textView);

		codeEditText = (EditText) findViewById(R.id.getback_password2_yzm);

		submitButton = (Button) findViewById(R.id.getback_password2_ok);

		repeatButton = (Button) findViewById(R.id.getback_password2_repeat);

		// If an extra is absent, the field becomes null, which replaces its "" initial value.
		address = getIntent().getStringExtra("address");

		keywordsId = getIntent().getStringExtra("keywordsID");
		
		getbackUrl = getIntent().getStringExtra("getbackPasswordUrl");
		
		userId = getIntent().getStringExtra("userid");

		// This must be created before startCountdown, which posts to it. Creating it on the UI
		// thread binds it to the main looper, so each countdown tick runs there.
		handler = new Handler();
		
		startCountdown();
		
		resultHandler = new VerifyCodeHandler(this);
		
		backButton.setOnClickListener(new GetBackPassword2CloseListener(this));

		phoneTextView.setText(address);

		submitButton.setOnClickListener(new GetBackPassword2ConfirmListener(this));
	}

	/**
	 * 请求服务器发送验证码
	 */
	protected final void requestVerifyCode() {
		// The loading dialog is shown here, and its dismissal is not done in this class.
		AppUtils.showLoading(this);
		new Thread(new VerifyCodeRunnable(this)).start();
	}

	/**
	 * 在后台线程中重新请求验证码
	 */
	static void resendCode(GetBackPassword2 activity) {
		new Thread(new FetchUidRunnable(activity)).start();
	}
	
	/**
	 * Starts at 60. Each startCountdown call decrements it once before scheduling, so the first
	 * call, from onCreate, leaves 59.
	 */
	int countdown = 60;

	/**
	 * 开始倒数计时
	 */
	public final void startCountdown() {
		try {
			countdown--;
			// Removing any pending tick first keeps at most one tick queued, so repeated calls
			// reschedule it rather than stacking ticks. Field initializers run before onCreate, so
			// countdownRunnable is already non-null here.
			handler.removeCallbacks(countdownRunnable);
			handler.postDelayed(countdownRunnable, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	Runnable countdownRunnable = new CountdownRunnable(this);
}
